package com.valtenix.smooth.ui.tag

import app.core.HashCombiner
import com.valtenix.smooth.network.repository.getLabelBookList

internal suspend fun TagViewModel.loadFirstPage() {
    HashCombiner.setState(2, stateLiveData)
    // Uses the current page; the list is replaced, not appended.
    bookList = repository.getLabelBookList(labelId.toString(), page, pageSize).labelList

    bookListLiveData.value = bookList
    HashCombiner.setState(3, stateLiveData)
}
