package com.valtenix.smooth.ui.tag

import app.core.HashCombiner

internal suspend fun TagViewModel.handleLoadMoreError(exception: Exception) {
    // Undoes loadMoreLabels' increment so a retry fetches the same page.
    page--
    HashCombiner.setState(7, stateLiveData)
}
