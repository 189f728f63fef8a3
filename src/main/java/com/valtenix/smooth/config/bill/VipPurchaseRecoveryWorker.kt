package com.valtenix.smooth.config.bill

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.w_2
import androidx.work.x_2
import com.valtenix.smooth.room.appDb

class VipPurchaseRecoveryWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): x_2 {
        // Without a stored user nothing is recovered and no billing connection is opened.
        val user = appDb.userDao().getAll().firstOrNull() ?: return w_2()
        val paymentService = BillingRepository(applicationContext)
        return try {
            paymentService.connect()
            var shouldRetry = false
            // Query failures don't abort: recovery runs on whatever was obtained, and shouldRetry
            // requests another run.
            val purchases = try {
                paymentService.queryInAppPurchases()
            } catch (e: Exception) {
                shouldRetry = true
                tm.d_2.a.d(e, "Unable to query owned VIP purchases")
                emptyList()
            }
            val productIds = purchases.flatMap { it.c() }.toSet()
            val productDetails = try {
                paymentService.queryProductDetails(productIds)
            } catch (e: Exception) {
                shouldRetry = true
                tm.d_2.a.d(e, "Unable to query VIP product details")
                emptyMap()
            }
            PurchaseRecovery.recoverPurchases(purchases, productDetails, user)
            // Pending purchases are handled even when the queries above failed.
            val pendingResult = PurchaseRecovery.recoverPendingPurchases(user, ConsumeReference(paymentService))
            if (shouldRetry || pendingResult.needsRetry) androidx.work.v_2() else w_2()
        } catch (e: Exception) {
            tm.d_2.a.d(e, "VIP purchase recovery worker failed")
            androidx.work.v_2()
        } finally {
            // Runs on every path, including a failed connect.
            paymentService.close()
        }
    }
}
