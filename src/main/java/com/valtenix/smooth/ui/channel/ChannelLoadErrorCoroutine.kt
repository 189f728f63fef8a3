package com.valtenix.smooth.ui.channel

import loadstate.updateLoadState

/**
 * Sets state 4 for any exception; e itself is not stored.
 */
internal suspend fun ChannelViewModel2.onChannelLoadError(e: Exception) {
    updateLoadState(4, loadState)
}
