package com.valtenix.smooth.ui.tag

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valtenix.smooth.base.BaseViewModel

class TagViewModel(application: Application) : BaseViewModel(application) {
    val bookListLiveData = MutableLiveData<Any>()
    val stateLiveData = MutableLiveData<Any>()
    /**
     * Paging counts from 1, not 0.
     */
    var page = 1
    val pageSize = 20
    var totalCount = 0
    var bookList: List<Any>? = null
}
