/*
 * Keeps paging state, the book list and live state for one label, and starts label list requests
 * through launchRequest, pairing each loader with its own error handler.
 */
package com.valtenix.smooth.ui.tag

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valtenix.smooth.base.BaseViewModel
import com.valtenix.smooth.model.resp.BookListResp

class TagViewModel(application: Application) : BaseViewModel(application) {
    val bookListLiveData = MutableLiveData<MutableList<BookListResp>>()
    val stateLiveData = MutableLiveData<Int>()
    var page = 1
    val pageSize = 20
    var totalCount = 0
    var bookList: MutableList<BookListResp> = ArrayList()
    var labelId = 0

    fun load(labelId: Int) {
        // Stored before the request is launched, so the label is already set when the request
        // runs.
        this.labelId = labelId
        launchRequest({ loadFirstPage() }, { handleLoadLabelsError(it) })
    }

    fun loadMore() {
        launchRequest({ loadMoreLabels() }, { handleLoadMoreError(it) })
    }
}
