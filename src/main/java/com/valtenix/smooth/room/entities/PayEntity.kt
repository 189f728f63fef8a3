/*
 * Stores one purchase as a Room row in pay_entity, keyed by purchaseToken. Its fulfillmentState
 * holds a PayFulfillmentState value and starts at PENDING_SERVER.
 */
package com.valtenix.smooth.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pay_entity")
data class PayEntity(
    @PrimaryKey var purchaseToken: String,
    val developerPayload: String,
    val orderId: String,
    val originalJson: String,
    val packageName: String,
    val purchaseState: Int,
    var purchaseTime: Long,
    var skus: String = "",
    var userId: Long,
    var signature: String = "",
    var fulfillmentState: Int = PayFulfillmentState.PENDING_SERVER,
    var vipEndTimeBeforePurchase: Long = 0L
) {
    /**
     * Leaves out purchaseToken, developerPayload, originalJson, signature and
     * vipEndTimeBeforePurchase.
     */
    override fun toString(): String {
        return "PayEntity(orderId='$orderId', packageName=$packageName, purchaseState='$purchaseState', purchaseTime=$purchaseTime, skus='$skus', userId='$userId', fulfillmentState=$fulfillmentState)"
    }
}
