/*
 * Performs the login call and publishes the returned user.
 */
package com.valtenix.smooth.ui.login

import com.valtenix.smooth.model.resp.LoginReq
import kotlinx.coroutines.CoroutineScope

class LoginRequestCoroutine(
    private val viewModel: LoginViewModel,
    private val loginReq: LoginReq
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val loginResult = viewModel.loginResult
        // Assigning value goes through LiveData.setValue, which must run on the main thread, so
        // this coroutine has to resume there.
        loginResult.value = com.valtenix.smooth.network.repository.Login(loginReq)().user
    }
}
