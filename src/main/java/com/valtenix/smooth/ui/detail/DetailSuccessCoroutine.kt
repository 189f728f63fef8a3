package com.valtenix.smooth.ui.detail

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Runs the loader's next step once the detail task has succeeded. */
class DetailSuccessCoroutine(
    private val loader: BookDetailLoader,
    completion: Continuation<*>?
) : suspend CoroutineScope.(Any?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, result: Any?) {
        loader.invoke()
    }
}
