/*
 * Runs the callback's block with the receiving scope as receiver, passing value to it.
 */
package com.valtenix.smooth.base

import kotlinx.coroutines.CoroutineScope

suspend fun <T> CoroutineScope.CallbackValueCoroutine(callback: ResultCallback<T>, value: T) {
    callback.block.invoke(this, value)
}
