/*
 * Holds the book URL from the intent and the loaded book record that ChapterActivity posts and
 * observes.
 */
package com.valtenix.smooth.ui.chapter

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valtenix.smooth.base.BaseViewModel
import com.valtenix.smooth.room.entities.BookInfo

class ChapterViewModel(
	application: Application
) : BaseViewModel(application) {
	var bookUrl : String = ""



	val bookInfoLiveData = MutableLiveData<BookInfo>()
}
