/*
 * Appends the next page to mList, which loadFirstPage must initialize first; page rises before the
 * request, so loadMoreError can undo it.
 */
package com.valtenix.smooth.ui.channel

import com.valtenix.smooth.network.repository.getBookList

/**
 * 加载更多
 * 成功
 */
suspend fun ChannelViewModel.loadMorePage() {
    loadingLiveData.value = 5 // 开始加载更多
    page++
    val newBooks = repository.getBookList(keyword, page, pageSize)
    mList.addAll(newBooks)
    bookLiveData.value = mList.toList()
    loadingLiveData.value = 6 // 加载更多成功
    // A short page, e.g. 12 books with pageSize 20, means no more data.
    if (pageSize > newBooks.size) {
        loadingLiveData.value = 8 // 已全部加载
    }
}
