/*
 * Waits fifty milliseconds, then asks the view model to refresh its UI.
 */
package com.valtenix.smooth.ui.search

import kotlinx.coroutines.delay

suspend fun delayedRefreshJob(viewModel: SearchViewModel) {
    delay(50)
    viewModel.refreshUi()
}
