/*
 * Accepts an exception and does nothing with it, so the failure is dropped.
 */
package com.valtenix.smooth.ui

suspend fun BookShelfViewModel.IgnoreErrorHandler(e: Exception) {
    // Ignore
}
