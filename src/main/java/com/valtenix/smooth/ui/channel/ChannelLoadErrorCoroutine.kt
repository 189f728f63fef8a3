/*
 * Records a failed channel load by setting loadState to 4.
 */
package com.valtenix.smooth.ui.channel


internal suspend fun ChannelViewModel2.onChannelLoadError(e: Exception) {
    loadState.value = 4
}
