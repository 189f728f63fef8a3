/*
 * Resets to page one, replaces mList with the fetched books, then publishes a copy and signals
 * success with state 3.
 */
package com.valtenix.smooth.ui.channel

import com.valtenix.smooth.network.repository.getBookList

/**
 * 加载首页
 */
suspend fun ChannelViewModel.loadFirstPage() {
    loadingLiveData.value = 2 // 开始加载首页
    page = 1 // 重置页码
    mList = repository.getBookList(keyword, page, pageSize).toMutableList()
    bookLiveData.value = mList.toList()
    loadingLiveData.value = 3 // 首页加载成功
}
