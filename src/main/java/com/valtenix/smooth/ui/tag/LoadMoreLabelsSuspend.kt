/*
 * Fetches the next page and appends it to bookList, bracketing the request with states 5 and 6.
 */
package com.valtenix.smooth.ui.tag

import ext.setLoadState
import com.valtenix.smooth.network.repository.getLabelBookList

internal suspend fun TagViewModel.loadMoreLabels() {
    setLoadState(5, stateLiveData)
    page++
    val loadMore = repository.getLabelBookList(
        labelId.toString(),
        page,
        pageSize
    ).labelList

    bookList.addAll(loadMore)
    bookListLiveData.value = bookList
    setLoadState(6, stateLiveData)

    // A short page, e.g. 12 items when pageSize is 20, also sets state 8, which ends load-more.
    if (pageSize > loadMore.size) {
        setLoadState(8, stateLiveData)
    }
}
