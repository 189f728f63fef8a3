package com.valtenix.smooth.config.bill

import android.app.Activity
import android.util.Base64
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** The VIP store's Play Billing client: launches purchases and verifies their signatures. */
class BillingManager(val activity: Activity, listener: PurchasesUpdatedListener) {
    var billingClient: BillingClient? = BillingClient.newBuilder(activity.applicationContext)
        .setListener(listener)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()
    var isConnected = false

    /** Starts the Play purchase flow for one product, tagged with the hashed account id. */
    fun purchase(product: ProductDetails, accountId: String) {
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product).build()
        billingClient?.launchBillingFlow(
            activity,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params))
                .setObfuscatedAccountId(accountId).build()
        )
    }

    companion object {
        /** The app's Play licence key (base64 X.509); a placeholder here, so nothing verifies until it is set. */
        @JvmStatic
        var base64PublicKey = "YOUR_BASE64_PUBLIC_KEY"

        /** SHA1withRSA check of the purchase JSON against the licence key; any failure is false. */
        @JvmStatic
        fun verifyPurchase(signedData: String, signature: String?): Boolean {
            if (signedData.isEmpty() || signature.isNullOrEmpty()) return false
            return try {
                val key = KeyFactory.getInstance("RSA")
                    .generatePublic(X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)))
                val verifier = Signature.getInstance("SHA1withRSA")
                verifier.initVerify(key)
                verifier.update(signedData.toByteArray())
                verifier.verify(Base64.decode(signature, Base64.DEFAULT))
            } catch (e: Exception) {
                false
            }
        }
    }
}

/** Consumes a purchase token and returns the billing response code. */
suspend fun BillingManager.consumePurchase(purchaseToken: String): Int =
    suspendCancellableCoroutine { cont ->
        val client = billingClient
        if (client == null) {
            cont.resume(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
        } else {
            client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()) { result, _ ->
                cont.resume(result.responseCode)
            }
        }
    }
