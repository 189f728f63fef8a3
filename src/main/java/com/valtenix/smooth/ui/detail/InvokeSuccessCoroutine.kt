/*
 * Invokes a nullable callback if present; a null receiver does nothing.
 */
package com.valtenix.smooth.ui.detail

internal fun (() -> Unit)?.invokeSuccess() {
    this?.invoke()
}
