package com.valtenix.smooth.ui.tag

import app.core.HashCombiner
import com.valtenix.smooth.network.repository.getLabelBookList

internal suspend fun TagViewModel.loadMoreLabels() {
    HashCombiner.setState(5, stateLiveData)
    // Advanced before fetching; handleLoadMoreError steps it back.
    page++
    val loadMore = repository.getLabelBookList(
        labelId.toString(),
        page,
        pageSize
    ).labelList

    bookList.addAll(loadMore)
    bookListLiveData.value = bookList
    HashCombiner.setState(6, stateLiveData)

    // A short page, e.g. 12 of 20, sets end state 8.
    if (pageSize > loadMore.size) {
        HashCombiner.setState(8, stateLiveData)
    }
}
