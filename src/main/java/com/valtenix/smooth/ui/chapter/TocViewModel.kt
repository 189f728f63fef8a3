/*
 * Holds an observable chapter list and the URL of the book whose contents it shows, empty until
 * set.
 */
package com.valtenix.smooth.ui.chapter

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.valtenix.smooth.base.BasicsViewModel
import com.valtenix.smooth.room.entities.BookChapter

class TocViewModel(application: Application) : BasicsViewModel(application) {
    val chapters = MutableLiveData<MutableList<BookChapter>>()
    var bookUrl = ""
}
