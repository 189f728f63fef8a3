/*
 * Publishes state 4, which TagActivity treats as a load error.
 */
package com.valtenix.smooth.ui.tag

import ext.setLoadState

internal suspend fun TagViewModel.handleLoadLabelsError(exception: Exception) {
    setLoadState(4, stateLiveData)
}
