package com.valtenix.smooth.ui.vip

import ext.state

suspend fun VipOrderViewModel.loadFirstOrderPage() {
    state(2, stateLiveData)
    val result = com.valtenix.smooth.network.repository.FetchOrderPage(
        keyword.value as String,
        page,
        pageSize,
        repository
    )()
    // Replaces earlier rows; loadMoreOrders later appends to this same list.
    mList = result.appOrderList
    orderLiveData.value = mList
    if (mList.size == 0)
        state(1, stateLiveData)
    else state(3, stateLiveData)
}
