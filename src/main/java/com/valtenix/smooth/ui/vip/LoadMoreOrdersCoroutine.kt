package com.valtenix.smooth.ui.vip

suspend fun VipOrderViewModel.loadMoreOrders() {
    stateLiveData.postValue(5)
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
    stateLiveData.postValue(6)
    // a short page means there is nothing more to load
    if (list.size < pageSize)
        // For example, 13 rows with pageSize 20 ends loading.
        stateLiveData.postValue(8)
}
