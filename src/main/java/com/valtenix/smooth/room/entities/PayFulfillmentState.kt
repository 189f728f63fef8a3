/*
 * Integer states for PayEntity.fulfillmentState, numbered 0 to 3 in declared order.
 */
package com.valtenix.smooth.room.entities

object PayFulfillmentState {
    const val PENDING_PURCHASE = 0
    const val PENDING_SERVER = 1
    const val SERVER_DELIVERED = 2
    const val CONSUMED = 3
}
