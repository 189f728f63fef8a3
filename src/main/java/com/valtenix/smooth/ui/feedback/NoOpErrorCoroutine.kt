/*
 * Error handler that ignores the exception it is given.
 */
package com.valtenix.smooth.ui.feedback

class NoOpErrorCoroutine {
    suspend operator fun invoke(throwable: Exception) {
        // No Op
    }
}
