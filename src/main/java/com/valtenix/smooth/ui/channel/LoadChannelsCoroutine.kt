package com.valtenix.smooth.ui.channel

import com.valtenix.smooth.network.repository.FetchThreeBooks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Must run on the main thread, because listData.value is assigned after withContext returns to the
 * caller's dispatcher.
 */
internal suspend fun ChannelViewModel2.loadChannels() {
    // State 2 while the request runs, 3 once the result is stored
    loadState.value = 2
    val apiRepository = repository
    val result = withContext(Dispatchers.IO) {
        com.valtenix.smooth.network.repository.FetchThreeBooks()()
    }
    // If the fetch throws, this and state 3 are skipped and the exception reaches the caller.
    listData.value = result
    loadState.value = 3
}
