/*
 * Invokes the optional success callback and does nothing when it is null.
 */
package com.valtenix.smooth.ui.detail

private suspend fun onSuccessCoroutine(success: (() -> Unit)?) {
    success?.invoke()
}
