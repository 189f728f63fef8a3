/*
 * Holds an observable book list and an observable Boolean, plus two plain strings for a title and
 * a URL; nothing here loads or changes them.
 */
package com.valtenix.smooth.ui.play

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valtenix.smooth.base.BasicsViewModel
import com.valtenix.smooth.model.resp.BookListResp

class AudioViewModel(application: Application) : BasicsViewModel(application) {
    val audioListLiveData = MutableLiveData<List<BookListResp>>()
    var audioTitle = ""
    var audioUrl = ""
    val playStateLiveData = MutableLiveData<Boolean>()
}
