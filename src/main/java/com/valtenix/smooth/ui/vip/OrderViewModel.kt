/*
 * Holds order-list state: LiveData for orders and load status, a nullable cached list, paging
 * counters starting at page 1, and a pager built from a DatabaseSupplier.
 */
package com.valtenix.smooth.ui.vip

import android.app.Application
import androidx.lifecycle.MutableLiveData
import suppliers.DatabaseSupplier
import com.valtenix.smooth.base.BasicsViewModel
import com.valtenix.smooth.model.resp.OrderResp
import com.google.common.util.concurrent.t_2

class OrderViewModel(application: Application) : BasicsViewModel(application) {
    val orders: MutableLiveData<Any> = MutableLiveData<Any>()
    val loadState: MutableLiveData<Any> = MutableLiveData<Any>()
    var orderList: MutableList<OrderResp>? = null
    var page = 1
    val pageSize = 20
    /**
     * The 20 here is a separate literal from pageSize, so changing one does not change the other.
     */
    val pager = t_2.z(DatabaseSupplier(20))
}
