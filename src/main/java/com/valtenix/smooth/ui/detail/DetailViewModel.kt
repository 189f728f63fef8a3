package com.valtenix.smooth.ui.detail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valtenix.smooth.base.BaseViewModel
import com.valtenix.smooth.model.resp.BookListResp

class DetailViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Holds no value until a book list is set or posted.
     */
    val detailLiveData = MutableLiveData<List<BookListResp>>()
}
