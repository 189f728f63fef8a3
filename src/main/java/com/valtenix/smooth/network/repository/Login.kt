/*
 * Calls googleLogin with the LoginReq object itself, instead of a map passed through
 * repository.toJsonBody.
 */
package com.valtenix.smooth.network.repository

import app.api.ApiClient
import com.valtenix.smooth.model.resp.LoginReq
import com.valtenix.smooth.model.resp.UserResp

class Login(private val loginReq: LoginReq) {
    suspend operator fun invoke(): UserResp {
        return ApiClient.apiService.googleLogin(loginReq).apiData()
    }
}
