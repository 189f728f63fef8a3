package com.valtenix.smooth.model.resp

import androidx.annotation.Keep

/**
 * The body of api/user/googleLogin, built from the Firebase user in GoogleSignInHandler.
 */
@Keep
data class LoginReq(
    val nickname: String,
    val openid: String,
    val unionid: String,
    val ip: String,
    val isEmailVerified: Int,
    val email: String,
    val phone: String?,
    val uid: String,
    val idToken: String,
    val status: Int,
)
