/*
 * Exception handler that takes an exception and does nothing with it.
 */
package com.valtenix.smooth.ui

internal suspend fun noOpExceptionCoroutine(e: Exception) {
    }
