/*
 * Logs a failed login call's exception under the Login tag, then posts 1 to loginError.
 */
package com.valtenix.smooth.ui.login

import logging.LogManager

class LoginErrorHandler(private val viewModel: LoginViewModel) {
    suspend operator fun invoke(e: Exception) {
        LogManager.tag("Login")
        LogManager.error(e, "googleLogin api failed")
        viewModel.loginError.postValue(1)
    }
}
