/*
 * Runs block with the receiving scope as its receiver and suspends until the block returns.
 */
package com.valtenix.smooth.base

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.BlockCoroutine(block: suspend CoroutineScope.() -> Unit) {
    block.invoke(this)
}
