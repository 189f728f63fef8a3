/*
 * Carries a Google sign-in through to the app's own login request. onActivityResult reads the
 * account from the sign-in intent, turns its ID token into a Firebase credential and signs in with
 * it, registering a new handler as the completion listener. onComplete then gathers the Firebase
 * user's fields and a local IP into a LoginReq and launches the request on the login view model.
 * Every failure path logs under the Login tag, shows a toast and dismisses the activity's
 * loginDialog. Both callbacks rely on the activity's auth, loginDialog and viewModel being set up
 * first.
 */
package com.valtenix.smooth.ui.login

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import logging.LogManager
import toast.ToastUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.valtenix.smooth.R
import com.valtenix.smooth.utils.IpUtils
import com.valtenix.smooth.model.resp.LoginReq
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.GoogleAuthCredential
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration

class GoogleSignInHandler(
    val activity: LoginActivity
) : ActivityResultCallback<ActivityResult>, OnCompleteListener<AuthResult> {
    override fun onActivityResult(result: ActivityResult) {
        val data = result.data
        val resultCode = result.resultCode
        if (resultCode == Activity.RESULT_OK) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                @Suppress("DEPRECATION")
                val account = task.getResult(ApiException::class.java) as GoogleSignInAccount?
                val credential = GoogleAuthCredential(account!!.idToken!!, null)
                // The listener is tied to the activity, so Tasks drops it when the activity stops.
                activity.auth.signInWithCredential(credential)
                    .addOnCompleteListener(activity, GoogleSignInHandler(activity))
            } catch (e: ApiException) {
                val logger = LogManager
                logger.tag("Login")
                logger.error(e, "google sign-in ApiException statusCode=%d", e.statusCode)
                ToastUtils.show(activity, "${e.message}")

                activity.loginDialog.dismiss()
            }
        } else {
            // Even when the result is not OK, the intent is read again only to pull out the
            // exception. runCatching keeps any throw from escaping.
            val signInResult: Result<GoogleSignInAccount?> =
                runCatching {
                    @Suppress("DEPRECATION")
                    GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java) as GoogleSignInAccount?
                }
            val error = signInResult.exceptionOrNull()
            val logger = LogManager
            logger.tag("Login")
            // 如果这里是 ApiException，可用 statusCode 判断原因
            val statusCode = (error as? ApiException)?.statusCode?.toString() ?: "-"
            logger.error(error, "google sign-in not OK resultCode=%d statusCode=%s", resultCode, statusCode)

            ToastUtils.show(activity, activity.getString(R.string.login_fail))

            activity.loginDialog.dismiss()
        }
    }

    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful()) {
            val currentUser = activity.auth.currentUser
            if (currentUser != null) {
                val loginViewModel = activity.viewModel.value
                val nickname = currentUser.displayName ?: ""
                val openid = currentUser.photoUrl.toString()
                val unionid = currentUser.uid
                var ip = ""
                // A SocketException here leaves the enumeration null, so ip stays empty.
                val networkInterfaces: Enumeration<NetworkInterface>? =
                    try {
                        NetworkInterface.getNetworkInterfaces()
                    } catch (e: SocketException) {
                        e.printStackTrace()
                        null
                    }
                // first non-loopback address whose text matches the IP pattern
                label@ do {
                    if (networkInterfaces != null) {
                        while (networkInterfaces.hasMoreElements()) {
                            val netInterface = networkInterfaces.nextElement()
                            val address: Enumeration<InetAddress>? = netInterface.getInetAddresses()
                            if (address != null) {
                                while (address.hasMoreElements()) {
                                    val ipAddress = address.nextElement()
                                    if (!ipAddress.isLoopbackAddress()) {
                                        val address1 = ipAddress.getHostAddress()
                                        if (IpUtils.ipPattern.matcher(address1).matches()) {
                                            ip = ipAddress.getHostAddress() ?: ""
                                            break@label
                                        }
                                    }
                                }
                            }
                        }
                    }
                } while (false)
                // Sent as an int flag, 1 or 0.
                val isEmailVerified = if (currentUser.isEmailVerified) 1 else 0
                val email = currentUser.email ?: ""
                val uid = currentUser.uid
                val idToken = currentUser.uid
                val loginReq = LoginReq(
                    nickname,
                    openid,
                    unionid,
                    ip,
                    isEmailVerified,
                    email,
                    null,
                    uid,
                    idToken,
                    2
                )
                // The success block passes its receiver scope to LoginRequestCoroutine, which
                // publishes the user to loginResult. Errors go to LoginErrorHandler.
                loginViewModel.launchRequest(
                    { LoginRequestCoroutine(loginViewModel, loginReq)(this) },
                    { LoginErrorHandler(loginViewModel)(it) },
                    null,
                    false
                )
            }
        } else {
            // Firebase sign-in failed. The task's exception, which may be null, is logged before
            // the dialog is closed.
            val e: Exception? = task.getException()
            val logger = LogManager
            logger.tag("Login")
            logger.error(e, "firebase signInWithCredential failed")

            ToastUtils.show(activity, activity.getString(R.string.login_fail))

            activity.loginDialog.dismiss()
        }
    }
}
