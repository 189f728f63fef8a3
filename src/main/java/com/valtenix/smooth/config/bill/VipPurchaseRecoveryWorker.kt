/*
 * Restores VIP purchases for the first stored user. It connects a BillingRepository, queries owned
 * purchases and their product details, hands them to PurchaseRecovery, then recovers pending
 * purchases. Query failures are logged and replaced with empty results so recovery still runs, but
 * they make the job ask WorkManager for a retry.
 */
package com.valtenix.smooth.config.bill

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.ListenableWorker.Result
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import timber.log.Timber
import com.valtenix.smooth.room.appDb

class VipPurchaseRecoveryWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        // With no stored user there is nothing to restore, so the job ends as successful rather
        // than retrying.
        val user = appDb.userDao().getAll().firstOrNull() ?: return Result.success()
        val paymentService = BillingRepository(applicationContext)
        return try {
            paymentService.connect()
            var shouldRetry = false
            val purchases = try {
                paymentService.queryInAppPurchases() as List<Purchase>
            } catch (e: Exception) {
                shouldRetry = true
                Timber.e(e, "Unable to query owned VIP purchases")
                emptyList<Purchase>()
            }
            val productIds = purchases.flatMap { it.products }.toSet()
            val productDetails = try {
                paymentService.queryProductDetails(productIds) as Map<String, ProductDetails>
            } catch (e: Exception) {
                shouldRetry = true
                Timber.e(e, "Unable to query VIP product details")
                emptyMap<String, ProductDetails>()
            }
            PurchaseRecovery.recoverPurchases(purchases, productDetails, user)
            val pendingResult = PurchaseRecovery.recoverPendingPurchases(user, ConsumeReference(paymentService))
            if (shouldRetry || pendingResult.needsRetry) Result.retry() else Result.success()
        } catch (e: Exception) {
            Timber.e(e, "VIP purchase recovery worker failed")
            Result.retry()
        } finally {
            // Runs on success, retry and thrown failure alike, so the billing connection is closed
            // whenever the job ends.
            paymentService.close()
        }
    }
}
