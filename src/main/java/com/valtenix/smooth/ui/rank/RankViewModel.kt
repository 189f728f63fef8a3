/*
 * Keeps the paging state for one ranking list and fetches each further page. It appends that page
 * to the list the activity first filled, posts the whole list through rankLiveData, and reports
 * progress codes on loadState.
 */
package com.valtenix.smooth.ui.rank

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valtenix.smooth.base.BaseViewModel
import com.valtenix.smooth.model.resp.BookListResp
import com.valtenix.smooth.network.repository.getRankBookList
import ext.setLoadState

class RankViewModel(application: Application) : BaseViewModel(application) {

    var page: Int = 1
    lateinit var mList: MutableList<BookListResp>
    val pageSize = 20
    var rankType = 0

    val rankLiveData = MutableLiveData<MutableList<BookListResp>?>()

    val loadState = MutableLiveData<Int>()

    fun loadMoreRank() {
        launchRequest({
            setLoadState(5, loadState)
            page++

            val rankList =
                repository.getRankBookList(rankType.toString(), page, pageSize)
            mList.addAll(rankList)
            rankLiveData.value = this@RankViewModel.mList

            setLoadState(6, loadState)

            // a short page means there is nothing more to load
            if (pageSize > rankList.size) {
                setLoadState(8, loadState)
            }
        }, {
            // Rolls back the page++ above, so a retry asks for the same page.
            page--
            setLoadState(7, loadState)
        })
    }
}
