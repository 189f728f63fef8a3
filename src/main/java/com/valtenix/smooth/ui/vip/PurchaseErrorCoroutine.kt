/*
 * Passes the application to m_2.k, and sets purchaseState to 5 only when reportResult is true.
 */
package com.valtenix.smooth.ui.vip

/**
 * 处理购买错误
 */
suspend fun VipShopViewModel.onPurchaseError(e: Exception, reportResult: Boolean) {
    org.slf4j.helpers.m_2.k(getApplication())
    if (reportResult) {
        purchaseState.value = 5
    }
}
