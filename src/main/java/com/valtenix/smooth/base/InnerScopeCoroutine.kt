/*
 * Runs the callback's block with the receiving scope. ScopeLaunchCoroutine calls it inside
 * withContext.
 */
package com.valtenix.smooth.base

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.InnerScopeCoroutine(callback: CompletionCallback) {
    callback.block.invoke(this)
}
