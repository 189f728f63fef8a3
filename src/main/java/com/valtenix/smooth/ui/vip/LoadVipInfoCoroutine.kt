/*
 * Sets loadingState to 2, stores the fetched goods in vipInfo, then sets 3.
 */
package com.valtenix.smooth.ui.vip

/**
 * 加载会员信息
 */
suspend fun VipShopViewModel.loadVipInfo() {
    loadingState.value = 2
    vipInfo.value = repository.fetchGoodsList()
    loadingState.value = 3
}
