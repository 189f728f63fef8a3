// Stand-in for com.google.firebase:firebase-auth (not served here): only the members the app
// calls. No Firebase backend is reached: signInWithCredential reads the user from the claims of
// the Google ID token it is given (no signature check), so a user exists only when a caller
// supplies a token; anything else fails.
package com.google.firebase.auth

import android.net.Uri
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

abstract class AuthCredential

class GoogleAuthCredential(val idToken: String?, val accessToken: String?) : AuthCredential()

interface AuthResult {
    val user: FirebaseUser?
}

class FirebaseUser(
    val uid: String,
    val displayName: String?,
    val email: String?,
    val photoUrl: Uri?,
    val isEmailVerified: Boolean,
    val providerId: String,
)

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val token = (credential as? GoogleAuthCredential)?.idToken
        val user = try {
            val claims = JSONObject(String(Base64.decode(token!!.split(".")[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)))
            FirebaseUser(
                claims.getString("sub"),
                claims.optString("name").ifEmpty { null },
                claims.optString("email").ifEmpty { null },
                claims.optString("picture").ifEmpty { null }?.let(Uri::parse),
                claims.optBoolean("email_verified"),
                "google.com",
            )
        } catch (e: Exception) {
            return Tasks.forException(IllegalArgumentException("Invalid Google ID token", e))
        }
        currentUser = user
        return Tasks.forResult(object : AuthResult {
            override val user: FirebaseUser? = user
        })
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
