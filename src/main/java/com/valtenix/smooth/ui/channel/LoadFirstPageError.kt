/*
 * Signals first-page failure with state 4, leaving mList and page unchanged.
 */
package com.valtenix.smooth.ui.channel

/**
 * 加载首页报错
 */
suspend fun ChannelViewModel.loadFirstPageError(e: Exception) {
    loadingLiveData.value = 4 // 首页加载失败
}
