/*
 * Invokes the optional success callback, or does nothing when it is null.
 */
package com.valtenix.smooth.ui.play

internal suspend fun runOnSuccess(success: (() -> Unit)?) {
    success?.invoke()
}
