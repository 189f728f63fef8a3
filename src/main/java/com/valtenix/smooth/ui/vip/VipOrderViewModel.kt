/*
 * Holds the order screen's state. stateLiveData carries state codes, orderLiveData carries the
 * accumulated mList, and page counts from 1.
 */
package com.valtenix.smooth.ui.vip

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.valtenix.smooth.base.BaseViewModel
import com.valtenix.smooth.model.resp.OrderResp
import com.valtenix.smooth.room.appDb

class VipOrderViewModel(application: Application) : BaseViewModel(application) {

    val stateLiveData = MutableLiveData<Any?>()
    val orderLiveData = MutableLiveData<Any?>()

    /**
     * loadMoreOrders increments page before it fetches, and rollbackPage decrements it on failure.
     * For example, page goes 2 to 3, the load fails, and page returns to 2.
     */
    var page = 1
    val pageSize = 20
    /**
     * Lazy, so the first read of keyword.value queries the user table and takes the idToken of the
     * first row.
     */
    val keyword = lazy { appDb.userDao().getAll()[0].idToken }

    lateinit var mList: MutableList<OrderResp>

}
