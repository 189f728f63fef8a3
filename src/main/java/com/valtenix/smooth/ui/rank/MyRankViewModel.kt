/*
 * Holds paged ranking state: an observable list, a nullable mutable list, a load flag and paging
 * counters.
 */
package com.valtenix.smooth.ui.rank

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valtenix.smooth.base.BasicsViewModel
import com.valtenix.smooth.model.resp.BookListResp

class MyRankViewModel(application: Application) : BasicsViewModel(application) {
    val rankListLiveData = MutableLiveData<List<BookListResp>>()
    var rankList: MutableList<BookListResp>? = null
    val loadStateLiveData = MutableLiveData<Boolean>()
    /**
     * Pages start at 1 with a fixed size of 20; nothing here advances pageNum, so callers own the
     * paging arithmetic.
     */
    var pageNum = 1
    val pageSize = 20
    var totalCount = 0
}
