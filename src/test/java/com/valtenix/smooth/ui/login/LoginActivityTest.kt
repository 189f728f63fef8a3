/*
 * Runs the whole Google login path from the Mine tab. Tapping the head starts LoginActivity for a
 * result, googleSignIn completes the login, and its result is handed back to Home. googleSignIn
 * builds the account that the sign-in screen would return. Its ID token has three dot-separated
 * parts, and only the middle part carries claims: base64url JSON with sub, name and email. The
 * test checks the nickname in Mine at once, then again in a second HomeActivity that reads the
 * stored user.
 */
package com.valtenix.smooth.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.util.Base64
import androidx.startup.InitializationProvider
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.ui.HomeActivity
import com.valtenix.smooth.ui.idleUntil
import com.valtenix.smooth.ui.my.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.TestServer

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Test
    fun aSuppliedGoogleAccountLogsInAndMineShowsItsNameNowAndAtTheNextStart() {
        TestServer.server
        // The app's startup provider, which starts WorkManager on a device.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.valtenix.smooth.androidx-startup")
        // With no stored user, the head tap leads to login.
        appDb.userDao().deleteAll()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val mine = home.fragments[2] as MineFragment
        mine.binding.ivHead.performClick()
        // The intent Home started for a result is reused, so receiveResult matches that request.
        val toLogin = shadowOf(home).nextStartedActivityForResult.intent
        val login = googleSignIn("g-42", "Ann Lee", toLogin)
        // The login screen's result code and intent are forwarded to Home, as when the login
        // screen finishes.
        shadowOf(home).receiveResult(toLogin, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ann Lee", mine.binding.tvNickName.text.toString())
        val next = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The new Home loads the user asynchronously, so the name is read only after userData is
        // set.
        idleUntil { next.homeViewModel.userData.value != null }
        assertEquals("Ann Lee", (next.fragments[2] as MineFragment).binding.tvNickName.text.toString())
    }

    companion object {
        /** Signs in on the login screen with the Google account [sub] that Google's sign-in screen returns (its ID token carries the claims). */
        fun googleSignIn(sub: String, name: String, toLogin: Intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)): LoginActivity {
            val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
            login.binding.tvGLogin.performClick()
            val toGoogle = shadowOf(login).nextStartedActivityForResult.intent
            // URL_SAFE with NO_WRAP gives a single line of base64url, the encoding used for a JWT
            // payload.
            val claims = Base64.encodeToString("""{"sub":"$sub","name":"$name","email":"$sub@x"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
            val account = GoogleSignInAccount.zab("""{"id":"$sub","tokenId":"h.$claims.s","email":"$sub@x","displayName":"$name","expirationTime":9999999999,"obfuscatedIdentifier":"$sub","grantedScopes":[]}""")
            shadowOf(login).receiveResult(toGoogle, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
            // Finishing ends the login flow, and the caller then reads its result code and intent.
            idleUntil { login.isFinishing }
            return login
        }
    }
}
