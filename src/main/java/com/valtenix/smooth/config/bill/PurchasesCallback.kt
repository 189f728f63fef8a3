/*
 * Turns Play Billing's purchase-query callback into a suspended call's result: OK resumes the
 * waiting coroutine with the purchase list, and any other response makes it throw
 * BillingResponseException with that code.
 */
package com.valtenix.smooth.config.bill

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/** Resumes queryInAppPurchases with the owned purchases, or fails with the response code. */
class PurchasesCallback(val continuation: CancellableContinuation<Any?>) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        // A continuation that was cancelled or already resumed is left as it is, since resuming it
        // again would throw.
        if (!continuation.isActive) return
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            continuation.resume(purchases)
        } else {
            continuation.resumeWithException(BillingResponseException(billingResult.responseCode))
        }
    }
}
