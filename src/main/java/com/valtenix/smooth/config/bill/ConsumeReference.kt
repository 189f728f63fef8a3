/*
 * Turns the billing client's callback-based consume call into a suspending function that returns
 * the billing response code.
 */
package com.valtenix.smooth.config.bill

import com.android.billingclient.api.ConsumeParams
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class ConsumeReference(private val receiver: BillingRepository) : suspend (String?) -> Int {

    /**
     * A null token throws IllegalArgumentException before any request is sent; otherwise the
     * coroutine resumes with the callback's response code.
     */
    override suspend operator fun invoke(purchaseToken: String?): Int =
        suspendCancellableCoroutine { cont ->
            receiver.billingClient.consumeAsync(
                ConsumeParams.newBuilder()
                    .setPurchaseToken(
                        purchaseToken
                            ?: throw IllegalArgumentException("Purchase token must be set")
                    )
                    .build(),
            ) { billingResult, _ -> cont.resume(billingResult.responseCode) }
        }
}
