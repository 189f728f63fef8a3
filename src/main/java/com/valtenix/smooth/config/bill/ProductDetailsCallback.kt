/*
 * Resumes one coroutine continuation from either a Retrofit call or a Play Billing product details
 * query. On the billing path, an OK code gives a map from product ID to details. Any other code
 * resumes with a BillingResponseException built from that code.
 */
package com.valtenix.smooth.config.bill

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsResult
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProductDetailsCallback(
    val continuation: CancellableContinuation<Any?>
) : ProductDetailsResponseListener, Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        continuation.resume(response)
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsResult: QueryProductDetailsResult
    ) {
        // A continuation that is no longer active is not resumed, because resuming it twice would
        // throw.
        if (!continuation.isActive) return
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            continuation.resume(productDetailsResult.productDetailsList.associateBy(ProductDetails::getProductId))
        } else {
            continuation.resumeWithException(BillingResponseException(billingResult.responseCode))
        }
    }
}
