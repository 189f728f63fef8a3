/*
 * Runs a request block and retries it once. If the block throws SSLHandshakeException and
 * retryOnSslError is set, the block runs again after a 300 ms wait. Any other failure, and any
 * failure of the second run, goes through logError and then viewModel.handleError, so a
 * cancellation also reaches the cancel callback.
 */
package com.valtenix.smooth.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import logging.LogManager
import javax.net.ssl.SSLHandshakeException

suspend fun CoroutineScope.RetryCoroutine(
    viewModel: BaseViewModel,
    block: suspend CoroutineScope.() -> kotlin.Unit,
    retryOnSslError: Boolean,
    showErrorToast: Boolean,
    error: (suspend (Exception) -> Unit)?,
    cancel: (suspend (Exception) -> Unit)?
) {
    try {
        block()
        // On success the retry section below is skipped.
        return
    } catch (e: Exception) {
        LogManager.error(e, "HttpException in launch()")
        viewModel.logError(e)
        if (!retryOnSslError || e !is SSLHandshakeException) {
            viewModel.handleError(e, showErrorToast, error, cancel)
            return
        }
        LogManager.log("SSLHandshakeException caught, retrying after delay...")
        kotlinx.coroutines.delay(300L)
    }

    try {
        block()
    } catch (e: Exception) {
        viewModel.logError(e)
        viewModel.handleError(e, showErrorToast, error, cancel)
    }

}
