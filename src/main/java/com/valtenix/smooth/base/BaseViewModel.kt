/*
 * Base ViewModel that runs request coroutines in viewModelScope and turns their failures into
 * toasts, callbacks and log lines. launchRequest passes the block to RetryCoroutine, which calls
 * logError and then handleError on failure. handleError treats a failure as a cancellation, an
 * ApiException sorted by code, a network or HTTP failure, or anything else.
 */
package com.valtenix.smooth.base

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.valtenix.smooth.R
import com.valtenix.smooth.network.api.ApiException
import com.valtenix.smooth.network.repository.ApiRepository
import com.valtenix.smooth.room.appDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.LogManager
import retrofit2.HttpException
import toast.ToastUtils
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Built on first access, so a view model that never makes a request never creates a
     * repository.
     */
    val repository: ApiRepository by lazy { ApiRepository() }

    val context: Context by lazy { application.applicationContext }

    /**
     * 处理网络异常
     */
    suspend fun handleError(
        e: Exception,
        showErrorToast: Boolean,
        error: (suspend (e: Exception) -> Unit)?,
        cancel: (suspend (e: Exception) -> Unit)?
    ) {
        // A cancellation only reaches the cancel callback. No toast is shown and error is not
        // invoked.
        if (e is CancellationException) {
            cancel?.invoke(e)
        } else {


            if (e is ApiException) {
                // Code -1 and every code except -1001 and 401 show the exception's message, or
                // toString() when the message is null.
                when (e.code) {
                    -1 -> {
                        if (showErrorToast) ToastUtils.show(
                            context,
                            e.message ?: e.toString()
                        )
                    }
                    -1001 -> {}
                    // A 401 deletes every user row and shows no toast, whatever showErrorToast is.
                    401 -> {
                        appDb.userDao().deleteAll()
                    }
                    else -> if (showErrorToast) ToastUtils.show(
                        context,
                        e.message ?: e.toString()
                    )
                }
            } else if(e is ConnectException
                || e is SocketTimeoutException
                || e is UnknownHostException
                || e is HttpException){
                // Connection, timeout, unknown-host and HTTP errors all show the same generic
                // string resource instead of their own message.
                if (showErrorToast)  ToastUtils.show(
                    context,
                    R.string.error_get_data
                )
            } else {
                // Any other exception shows a toast only if it has a message.
                if (showErrorToast) e.message?.let {
                    ToastUtils.show(
                        context,
                        it
                    )
                }
            }

            // Reached for every failure that is not a cancellation, including the 401 and -1001
            // cases.
            error?.invoke(e)
        }
    }

    fun logError(e: Exception) {
        val url = when (e) {
            is HttpException -> {
                e.response()?.raw()?.request?.url.toString()
            }
            else -> {
                val message = e.message ?: return
                Regex("(https?://[\\w\\-.:/?=&%]+)").find(message)?.value
            }
        }
        if (url != null) {
            LogManager.error("❌ Request failed or SSL retry: $url")
        }
    }

    /**
     * 在BaseViewModel 的VMScope中启动协程
     */
    fun runInContext(
        context: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> Unit
    ): ScopeLauncher {
        // Hands viewModelScope and context, IO unless another is given, to ScopeLauncher
        // with block wrapped by BlockCoroutine.
        return ScopeLauncher(viewModelScope, context) { BlockCoroutine(block) }
    }

    /**
     * 启动协程请求数据
     */
    fun launchRequest(
        block: suspend CoroutineScope.() -> kotlin.Unit,
        error: (suspend (e: Exception) -> Unit)? = null,
        cancel: (suspend (e: Exception) -> Unit)? = null,
        showErrorToast: Boolean = false,
        retryOnSslError: Boolean = true
    ): Job {
        // Captured here because `this` inside the launch lambda is the coroutine's scope.
        val viewModel = this
        return viewModelScope.launch {
            RetryCoroutine(viewModel, block, retryOnSslError, showErrorToast, error, cancel)
        }
    }


}
