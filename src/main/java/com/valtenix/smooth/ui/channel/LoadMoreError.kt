/*
 * Undoes the page increment made by loadMorePage, then signals failure.
 */
package com.valtenix.smooth.ui.channel

/**
 * 加载更多
 * 失败
 */
suspend fun ChannelViewModel.loadMoreError(e: Exception) {
    page--
    loadingLiveData.value = 7 // 加载更多失败
}
