/*
 * Loads the current page for labelId, replacing bookList, and brackets the request with states 2
 * (loading) and 3 (complete).
 */
package com.valtenix.smooth.ui.tag

import ext.setLoadState
import com.valtenix.smooth.network.repository.getLabelBookList

internal suspend fun TagViewModel.loadFirstPage() {
    setLoadState(2, stateLiveData)
    bookList = repository.getLabelBookList(labelId.toString(), page, pageSize).labelList

    bookListLiveData.value = bookList
    setLoadState(3, stateLiveData)
}
