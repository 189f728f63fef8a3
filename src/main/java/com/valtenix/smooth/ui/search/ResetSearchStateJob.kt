/*
 * Clears the all-loaded flag, sets error messages, then restarts the search job.
 */
package com.valtenix.smooth.ui.search


suspend fun resetSearchStateJob(viewModel: SearchViewModel) {
    viewModel.isAllLoaded = false
    viewModel.errorMessages.value = 4
    viewModel.startSearchJob()
}
