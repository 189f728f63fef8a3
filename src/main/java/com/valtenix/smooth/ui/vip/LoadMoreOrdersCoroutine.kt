package com.valtenix.smooth.ui.vip

import ext.state

suspend fun VipOrderViewModel.loadMoreOrders() {
    state(5, stateLiveData)
    // Raised before the fetch; rollbackPage lowers it again.
    page++
    val result = com.valtenix.smooth.network.repository.FetchOrderPage(
        keyword.value as String,
        page,
        pageSize,
        repository
    )()
    val list = result.appOrderList
    mList.addAll(list)
    orderLiveData.value = mList
    state(6, stateLiveData)
    // a short page means there is nothing more to load
    if (list.size < pageSize)
        // For example, 13 rows with pageSize 20 ends loading.
        state(8, stateLiveData)
}
