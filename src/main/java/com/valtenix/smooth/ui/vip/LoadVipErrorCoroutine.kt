/*
 * Sets loadingState to 4, whatever exception is passed in.
 */
package com.valtenix.smooth.ui.vip

/**
 * 处理会员加载错误
 */
suspend fun VipShopViewModel.onLoadVipError(e: Exception) {
    loadingState.value = 4
}
