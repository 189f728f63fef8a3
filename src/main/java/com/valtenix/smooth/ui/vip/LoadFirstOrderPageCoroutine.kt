/*
 * Loads the first order page: posts state 2, replaces mList with the fetched list, then posts 1 if
 * it is empty or 3 otherwise.
 */
package com.valtenix.smooth.ui.vip

suspend fun VipOrderViewModel.loadFirstOrderPage() {
    stateLiveData.postValue(2)
    val result = com.valtenix.smooth.network.repository.FetchOrderPage(
        keyword.value as String,
        page,
        pageSize,
        repository
    )()
    mList = result.appOrderList
    orderLiveData.value = mList
    if (mList.size == 0)
        stateLiveData.postValue(1)
    else stateLiveData.postValue(3)
}
