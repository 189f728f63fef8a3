package com.valtenix.smooth.ui.tag

import app.core.HashCombiner

internal suspend fun TagViewModel.handleLoadLabelsError(exception: Exception) {
    // State 4 falls to TagActivity's else branch, showing retry.
    HashCombiner.setState(4, stateLiveData)
}
