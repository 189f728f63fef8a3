/*
 * Runs the given suspend block with this scope as its receiver.
 */
package com.valtenix.smooth.base

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.runBlockCoroutine(
    block: suspend CoroutineScope.() -> Unit
): Unit = block(this)
