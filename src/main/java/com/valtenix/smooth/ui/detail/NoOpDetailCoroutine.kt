/*
 * Error handler that takes an exception and does nothing with it.
 */
package com.valtenix.smooth.ui.detail

class NoOpDetailCoroutine {

    suspend operator fun invoke(throwable: Exception): Unit {
    }
}
