/*
 * Holds paging state and LiveData for a list of FeedResp entries, with page starting at 1 and 20
 * items per page. userDao is opened from appDb lazily, on its first use.
 */
package com.valtenix.smooth.ui.feedback

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valtenix.smooth.base.BasicsViewModel
import com.valtenix.smooth.model.resp.FeedResp
import com.valtenix.smooth.room.appDb

class FeedListViewModel(application: Application) : BasicsViewModel(application) {

    private val userDao by lazy { appDb.userDao() }

    var feeds: List<FeedResp>? = null
    val feedsLiveData = MutableLiveData<Any>()

    val stateLiveData = MutableLiveData<Any>()

    var page: Int = 1
    val pageSize = 20
}
