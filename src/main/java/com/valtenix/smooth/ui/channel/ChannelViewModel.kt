/*
 * Holds channel paging state: mList accumulates loaded books, bookLiveData publishes copies of it,
 * loadingLiveData carries numeric load states, and page is the last requested page.
 */
package com.valtenix.smooth.ui.channel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valtenix.smooth.base.BaseViewModel
import com.valtenix.smooth.model.resp.BookListResp

/**
 * 频道数据 ViewModel
 */
class ChannelViewModel(application: Application) : BaseViewModel(application) {
    lateinit var mList: MutableList<BookListResp>
    val bookLiveData = MutableLiveData<List<BookListResp>>()
    val loadingLiveData = MutableLiveData<Int>()

    var page = 1
    val pageSize = 20
    var keyword = ""
}
