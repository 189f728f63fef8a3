/*
 * Runs the callback's block against the receiving scope and suspends until it finishes.
 */
package com.valtenix.smooth.base

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.CallbackCoroutine(callback: CompletionCallback) {
    callback.block.invoke(this)
}
