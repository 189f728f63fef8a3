package com.valtenix.smooth.base

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

/**
 * Construction launches the block at once; the callbacks are plain fields, and job is the handle
 * for cancelling or joining.
 */
class ScopeLauncher(
    val scope: CoroutineScope,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> Unit
) {
    // Launched from the caller's scope on the main dispatcher; the block itself runs in the given context
    val job = (scope + Dispatchers.Main).launch {
        try {
            onStart?.let { withContext(it.context ?: coroutineContext) { it.block(this) } }
            val value = try {
                withContext(context) { runBlockCoroutine(block) }
            } catch (e: Exception) {
                // A failure goes to the error callback; without one, or on cancellation, it is thrown on.
                val error = onError?.takeIf { e !is CancellationException } ?: throw e
                return@launch withContext(error.context ?: coroutineContext) { error.block(this, e) }
            }
            // Once the block has returned, the success callback runs, in its own context if it names one.
            onSuccess?.let { withContext(it.context ?: coroutineContext) { it.block(this, value) } }
        } catch (e: CancellationException) {
            onCancel?.let { withContext((it.context ?: coroutineContext) + NonCancellable) { it.block(this) } }
            throw e
        } finally {
            onFinally?.let { withContext((it.context ?: coroutineContext) + NonCancellable) { it.block(this) } }
        }
    }

    var onStart: CompletionCallback? = null
    var onSuccess: ResultCallback<Any?>? = null
    var onError: ResultCallback<Throwable>? = null
    var onCancel: CompletionCallback? = null
    var onFinally: CompletionCallback? = null

    companion object {
        /**
         * MainScope uses a SupervisorJob, so one failed child does not cancel its siblings.
         */
        val defaultScope = MainScope()
    }
}
