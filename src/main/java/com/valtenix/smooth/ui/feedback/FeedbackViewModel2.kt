/*
 * Holds the feedback list screen's state: LiveData for messages and items, the loaded items, and
 * paging that starts at page 1 with 20 items per page.
 */
package com.valtenix.smooth.ui.feedback

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valtenix.smooth.base.BaseViewModel
import com.valtenix.smooth.model.resp.FeedResp
import com.valtenix.smooth.room.appDb

class FeedbackViewModel2(application: Application) : BaseViewModel(application) {
    /**
     * Queries Room on first access, on whatever thread reads it. getAll()[0] throws if no user row
     * is stored.
     */
    val lazyBinding: Lazy<Any?> = lazy { appDb.userDao().getAll()[0].userId }
    val messageData = MutableLiveData<Any?>()
    val itemsData = MutableLiveData<Any?>()
    var items: MutableList<FeedResp>? = null
    var page: Int = 1
    val pageSize: Int = 20
}
