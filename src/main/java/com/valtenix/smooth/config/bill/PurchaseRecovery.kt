/*
 * Stores Play purchases as local pay rows and moves each row through fulfillment states until the
 * VIP time is granted. recoverPurchases keeps only purchases that pass signature and account
 * checks and writes them with state 1 (purchased) or 0 (pending). recoverPendingPurchases runs
 * under a mutex and takes each state-1 row through server submission (state 2), then consumption
 * (state 3), then a user refresh that confirms the VIP extension before the row is deleted. Each
 * state is saved right after its step, so a failed run resumes at the step that failed.
 */
package com.valtenix.smooth.config.bill

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.valtenix.smooth.config.PushHelper
import com.valtenix.smooth.model.Payload
import com.valtenix.smooth.model.resp.UserResp
import com.valtenix.smooth.network.repository.ApiRepository
import com.valtenix.smooth.network.repository.SubmitPayment
import com.valtenix.smooth.room.entities.PayEntity
import com.valtenix.smooth.room.entities.User
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.security.MessageDigest
import java.util.LinkedHashSet
import config.ConstantBase
import com.valtenix.smooth.room.appDb
import logging.LogManager

object PurchaseRecovery {

    /**
     * Lets only one recoverPendingPurchases call process the pay rows at a time.
     */
    private val mutex = Mutex()

    private val repository = ApiRepository()

    private val gson = Gson()

    /**
     * The server end time must be in the future and later than the end time saved before the
     * purchase. For example, before=1000, now=3000 and server=5000 gives true, while server=1000
     * gives false. A null vipEndTime counts as 0.
     */
    fun isVipExtended(order: PayEntity, user: User) : Boolean {
        val serverVipEndTime = (user.vipEndTime ?: 0).toLong()
        val beforeVipEndTime = order.vipEndTimeBeforePurchase
        val now = System.currentTimeMillis()

        return user.vipStatus == 1 && serverVipEndTime > now && serverVipEndTime > beforeVipEndTime
    }

fun recoverPurchases(
    purchases: Collection<Purchase>,
    productDetails: Map<String, ProductDetails>,
    user: User,
): LinkedHashSet<String> {
    // Holds the tokens of the purchases written in this call, kept in insertion order.
    val processedTokens = linkedSetOf<String>()
    purchases.forEach { purchase ->
        val signedPurchase = purchase.originalJson
        val signature = purchase.signature
        // Purchases whose signature fails verification are logged and skipped, so they are never
        // stored.
        if (!BillingManager.verifyPurchase(signedPurchase, signature)) {
            LogManager.error("VIP purchase signature verification failed")
            return@forEach
        } else {
            val userId = user.userId
            val accountIdentifiers = purchase.accountIdentifiers
            val hash = accountIdentifiers?.obfuscatedAccountId
            // The obfuscated account id is the hex SHA-256 of "smooth-novel:<userId>"
            val belongsToUser = if (hash != null) {
                val digest = MessageDigest.getInstance("SHA-256")
                val bytes = "smooth-novel:$userId".toByteArray(Charsets.UTF_8)
                val expectedHash =
                    digest.digest(bytes).joinToString("") { "%02x".format(it) }
                hash == expectedHash
            } else true
            if (!belongsToUser) {
                LogManager.warn("Ignoring VIP purchase belonging to a different app account")
                return@forEach
            } else {
                // Only the first product id is recorded, and a purchase with no products is
                // skipped.
                val productId = purchase.products.firstOrNull() ?: return@forEach
                val existing = appDb.payDao().findByPurchaseToken(purchase.purchaseToken)
                // Play state 1 (purchased) maps to stored 1 and state 2 (pending) maps to stored
                // 0. Any other state skips the purchase.
                val targetState = when (purchase.purchaseState) {
                    1 -> 1
                    2 -> 0
                    else -> null
                } ?: return@forEach
                // A stored state is kept unless it is still pending and the purchase has completed
                val currentState = existing?.fulfillmentState
                // For example, a stored 2 stays 2 when targetState is 1, so a later recovery does
                // not send the row back to submission.
                val storedState = when {
                    currentState == null -> targetState
                    currentState == 0 && targetState == 1 -> 1
                    else -> currentState
                }
                val productDetail = productDetails[productId]
                // Price details come from the product's one-time offer. Without them the existing
                // row's payload is kept, or else a payload with all fields null is used.
                val developerPayload = productDetail?.oneTimePurchaseOfferDetails?.let { pi ->
                    gson.toJson(Payload(pi.formattedPrice, pi.priceAmountMicros.toString(), pi.priceCurrencyCode))
                } ?: if (existing != null) existing.developerPayload
                else gson.toJson(Payload(null, null, null))
                // An existing row supplies the userId and the pre-purchase VIP end time. This
                // keeps the baseline that isVipExtended compares against.
                appDb.payDao().insert(
                    PayEntity(
                        purchaseToken = purchase.purchaseToken,
                        developerPayload = developerPayload,
                        orderId = purchase.orderId ?: "",
                        originalJson = purchase.originalJson,
                        packageName = purchase.packageName,
                        purchaseState = purchase.purchaseState,
                        purchaseTime = purchase.purchaseTime,
                        skus = productId,
                        userId = existing?.userId ?: user.userId,
                        signature = signature,
                        fulfillmentState = storedState,
                        vipEndTimeBeforePurchase = existing?.vipEndTimeBeforePurchase
                            ?: (user.vipEndTime ?: 0),
                    ),
                )
                processedTokens.add(purchase.purchaseToken)
                return@forEach
            }
        }
    }
    return processedTokens
}

    /**
     * Each stored row for the user goes through as many steps as it can. Any step that stops a row
     * sets needsRetry, so the caller knows to run this again.
     */
    suspend fun recoverPendingPurchases(
        user: User,
        consume: suspend (String) -> Int,
    ): VipProcessingSummary {
        return mutex.withLock {
            val processedTokens = linkedSetOf<String>()
            var hasRetryableFailure = false

            appDb.payDao()
                .findByUserId(user.userId)
                .forEach { entity ->
                    try {
                        // A pending purchase cannot be fulfilled yet, so it is only flagged for
                        // retry.
                        if (entity.fulfillmentState == 0) {
                            hasRetryableFailure = true
                            return@forEach
                        }

                        // State 2 is saved before consuming, so if consumption fails the payment
                        // is not submitted again on the next run.
                        if (entity.fulfillmentState == 1) {
                            SubmitPayment(entity, repository)()

                            entity.fulfillmentState = 2

                            appDb.payDao().update(entity)
                        }

                        if (entity.fulfillmentState == 2) {
                            val consumeResponseCode = consume(entity.purchaseToken)

                            var entityFulfillmentState = entity.fulfillmentState
                            // ITEM_NOT_OWNED is handled like OK, so a token that is no longer
                            // owned still moves to state 3.
                            if (consumeResponseCode == BillingClient.BillingResponseCode.OK || consumeResponseCode == BillingClient.BillingResponseCode.ITEM_NOT_OWNED) {
                                entityFulfillmentState = 3
                            }

                            if (entityFulfillmentState == 3) {
                                entity.fulfillmentState = entityFulfillmentState

                                appDb.payDao().update(entity)
                            } else {
                                hasRetryableFailure = true

                                return@forEach
                            }
                        }

                        // Rows in any state other than 3 stop here.
                        if (entity.fulfillmentState != 3) {
                            return@forEach
                        }

                        // The server's user record is fetched to check whether the purchase has
                        // been applied.
                        val resp: UserResp = repository.fetchUser(
                            user.idToken,
                            user.userId
                        )
                        val newUser = resp.user

                        // Once the extension is confirmed, the user is saved, the pay row is
                        // deleted and currentUser is reloaded from the first stored user. Then the
                        // push token is reported and observers are notified.
                        if (isVipExtended(entity, newUser)) {
                            appDb.userDao().insert(newUser)

                            appDb.payDao().deleteByToken(entity.purchaseToken)

                            ConstantBase.currentUser = if (appDb.userDao().hasUser() == true) {
                                appDb.userDao().getAll()[0]
                            } else null

                            PushHelper.reportPushToken()

                            LiveEventBus.get("NOTIFY_USER", User::class.java).post(newUser)

                            processedTokens.add(entity.purchaseToken)
                        } else {
                            // The row stays at state 3, so the next run only fetches the user
                            // again.
                            hasRetryableFailure = true
                        }
                    } catch (e: Exception) {
                        LogManager.error(e, "Failed to recover VIP purchase")
                        hasRetryableFailure = true
                    }
                }

            // completedTokens lists only the rows confirmed and deleted in this run.
            VipProcessingSummary(
                completedTokens = processedTokens,
                needsRetry = hasRetryableFailure,
            )
        }
    }
}
