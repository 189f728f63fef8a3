/*
 * Base ViewModel that gives subclasses the application context, a lazily created ApiRepository and
 * two launch helpers on viewModelScope. launchSafely runs a block and routes any thrown Exception
 * into handleError. handleError maps the exception to a toast, a cleared payment table or silence,
 * then calls the error callback. launchRequest launches on IO with no error handling.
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

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

import logging.LogManager

import retrofit2.HttpException
import toast.ToastUtils

open class BasicsViewModel(application: Application) : AndroidViewModel(application) {

    private val contextLazy = lazy { getApplication<Application>() }
    private val repositoryLazy = lazy { ApiRepository() }

    protected val getContext: Context get() = contextLazy.value
    protected val getRepository: ApiRepository get() = repositoryLazy.value

    /**
     * Cancellation calls only onCancel and skips onComplete; every other case ends in onComplete.
     * For ApiException, code 401 clears payDao without a toast and -1001 stays silent, while other
     * codes toast the message or the error_get_data string.
     */
    protected suspend fun handleError(e: Exception, shouldToast: Boolean, onComplete: (suspend (Exception) -> Unit)?, onCancel: (suspend (Exception) -> Unit)?) {
        when (e) {
            is CancellationException -> {
                onCancel?.invoke(e)
                return
            }
            is ApiException -> {
                when (e.code) {
                    -1 -> if (shouldToast) ToastUtils.show(getContext, e.message ?: getContext.getString(R.string.error_get_data))
                    401 -> appDb.payDao().clear()
                    -1001 -> {}
                    else -> if (shouldToast) ToastUtils.show(getContext, e.message ?: getContext.getString(R.string.error_get_data))
                }
            }
            is SocketTimeoutException,
            is ConnectException,
            is UnknownHostException,
            is HttpException -> if (shouldToast)
                ToastUtils.show(getContext, R.string.error_get_data)
            else -> if (shouldToast)
                e.message?.let { ToastUtils.show(getContext, it) }
        }
        onComplete?.invoke(e)

    }
    fun logRequestFailure(e: Exception) {
        // An HttpException yields its request URL. Otherwise the first http or https run in the
        // message is taken, ending at the first character outside the class, such as a space. A
        // null message or no match logs nothing.
        val url = when (e) {
            is HttpException -> e.response()?.raw()?.request?.url.toString()
            else -> {
                val match = Regex("(https?://[\\w\\-.:/?=&%]+)").find(e.message ?: "")
                match?.value
            }
        }
        url?.let {
            LogManager.error("❌ Request failed or SSL retry: $it")
        }
    }


    protected fun launchSafely(
        block: suspend CoroutineScope.() -> Unit,
        onError: (suspend (Exception) -> Unit)? = null
    ) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                // Passes onError as onComplete and no onCancel, so a cancelled block ends quietly.
                handleError(e, true, onError, null)
            }
        }
    }

    open fun launchRequest(
        context: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> Unit
    ) = viewModelScope.launch(context) { block() }
}
