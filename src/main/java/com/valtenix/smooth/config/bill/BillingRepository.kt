/*
 * Turns Play Billing's callback-based calls into suspend functions: each call starts a request and
 * suspends until the passed handler or callback resumes its continuation. The queries do not check
 * whether the client is ready, so callers should call connect first. close ends the connection
 * when the repository is released.
 */
package com.valtenix.smooth.config.bill

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import app.handler2.TaskHandler
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Only the application context reaches the builder, so the repository holds no reference to the
 * Context it was given.
 */
class BillingRepository(context: Context) : AutoCloseable {
    val billingClient = BillingClient.newBuilder(context.applicationContext)
        // Purchases made elsewhere are picked up by queryInAppPurchases, so updates are ignored.
        .setListener { _, _ -> }
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    override fun close() = billingClient.endConnection()

    /**
     * 若尚未就绪则建立连接。
     */
    suspend fun connect() {
        // If the client is already ready, the handshake is skipped, so repeated calls return at
        // once; otherwise the coroutine waits until TaskHandler resumes it.
        if (!billingClient.isReady) {
            suspendCancellableCoroutine<Any?> { continuation ->
                billingClient.startConnection(TaskHandler(continuation, 13))
            }
        }
    }

    /**
     * 查询应用内商品的最新购买状态。
     */
    suspend fun queryInAppPurchases(): Any? =
        suspendCancellableCoroutine<Any?> { continuation ->
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build(),
                PurchasesCallback(continuation)
            )
        }

    /**
     * 拉取商品详情，返回按商品 ID 映射的详情对象。
     */
    suspend fun queryProductDetails(productIds: Collection<String>): Any? {
        // An empty collection returns an empty map without contacting the client.
        if (productIds.isEmpty()) return emptyMap<String, Any>()
        // Duplicate IDs are dropped first, so ["a", "a", "b"] sends two product entries.
        val products = productIds.distinct().map { id ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(id)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        return suspendCancellableCoroutine<Any?> { continuation ->
            billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                ProductDetailsCallback(continuation)
            )
        }
    }
}
