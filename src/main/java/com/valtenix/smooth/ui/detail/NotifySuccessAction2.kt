package com.valtenix.smooth.ui.detail

/**
 * Runs the success callback, if one was given.
 */
suspend fun Function0<Unit>?.notifySuccess2() {
    // Suspend only so coroutine bodies can call it; it never suspends itself.
    this?.invoke()
}
