/*
 * Rolls back the page increment from loadMoreLabels and publishes state 7.
 */
package com.valtenix.smooth.ui.tag

import ext.setLoadState

internal suspend fun TagViewModel.handleLoadMoreError(exception: Exception) {
    page--
    setLoadState(7, stateLiveData)
}
