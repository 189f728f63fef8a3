package com.valtenix.smooth.ui.search

import app.core.HashCombiner

suspend fun resetSearchStateJob(viewModel: SearchViewModel) {
    // Clears the all-loaded flag before the search job restarts.
    viewModel.isAllLoaded = false
    HashCombiner.combine(4, viewModel.errorMessages)
    viewModel.startSearchJob()
}
