/*
 * Holds the tidy screen's book list in two forms: a LiveData for observers, and a nullable plain
 * field that stays null until it is assigned.
 */
package com.valtenix.smooth.ui.tidy

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valtenix.smooth.base.BasicsViewModel
import com.valtenix.smooth.room.entities.BookInfo

class TidyBookViewModel (app: Application) : BasicsViewModel(app) {
    val bookListLiveData = MutableLiveData<List<BookInfo>>()
    var list: List<BookInfo>? = null
}
