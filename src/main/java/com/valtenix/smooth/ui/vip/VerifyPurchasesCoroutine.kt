/*
 * Consumes the stored user's pending purchases, then checks whether any of the target tokens is
 * still stored in the pay table. purchaseState changes only when reportResult is true. It is set
 * to 2 first, then to 4 if no user is stored, and otherwise to 5 or 3 depending on whether a
 * target token remains.
 */
package com.valtenix.smooth.ui.vip

import com.valtenix.smooth.config.bill.BillingManager
import com.valtenix.smooth.config.bill.PurchaseRecovery
import com.valtenix.smooth.config.bill.consumePurchase
import com.valtenix.smooth.room.appDb

/**
 * 校验购买订单
 */
suspend fun VipShopViewModel.verifyPurchases(
    reportResult: Boolean,
    billingManager: BillingManager,
    targetTokens: Set<String>
) {
    if (reportResult) {
        purchaseState.value = 2
    }

    // Only the first stored user is used, and with none the function returns before any recovery.
    val user = appDb.userDao().getAll().firstOrNull()
        ?: run {
            if (reportResult) {
                purchaseState.value = 4
            }
            return
        }

    // The lambda consumes each token through billingManager, and the target-token check below must
    // run after recovery returns.
    PurchaseRecovery.recoverPendingPurchases(user) { token ->
        billingManager.consumePurchase(token)
    }

    // A target token still stored means its purchase was not consumed
    val pending = targetTokens.any { token ->
        appDb.payDao().findByPurchaseToken(token) != null
    }

    if (reportResult) {
        purchaseState.value = if (pending) 5 else 3
    }

    if (pending) {
        org.slf4j.helpers.m_2.k(getApplication())
    }
}
