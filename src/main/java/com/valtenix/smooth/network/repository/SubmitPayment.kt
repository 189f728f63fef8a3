/*
 * Reports a purchase by copying PayEntity fields into a map, adding a fixed status, and posting
 * the map through repository.toJsonBody to goPay.
 */
package com.valtenix.smooth.network.repository

import app.api.ApiClient
import com.valtenix.smooth.model.resp.Default
import com.valtenix.smooth.room.entities.PayEntity

class SubmitPayment(
    private val payEntity: PayEntity,
    private val repository: ApiRepository
) {
    suspend operator fun invoke(): Default {
        // Each key has the name of the PayEntity property it is read from, and each value is
        // stored as it is, with no conversion.
        val dm = HashMap<String, Any>().apply {
            this["developerPayload"] = payEntity.developerPayload
            this["orderId"] = payEntity.orderId
            this["originalJson"] = payEntity.originalJson
            this["packageName"] = payEntity.packageName
            this["purchaseState"] = payEntity.purchaseState
            this["purchaseTime"] = payEntity.purchaseTime
            this["purchaseToken"] = payEntity.purchaseToken
            this["skus"] = payEntity.skus
            this["userId"] = payEntity.userId
            this["signature"] = payEntity.signature
            // status is always 2, whatever purchaseState holds.
            this["status"] = 2
        }
        return ApiClient.apiService.goPay(repository.toJsonBody(dm)).apiData()
    }
}
