/*
 * Holds one order's amounts, price, commodity, third-party order numbers, timestamps and status as
 * plain read-only values.
 */
package com.valtenix.smooth.model.resp

data class OrderResp(
    val actualAmount: Double,
    val bookCommodityId: Int,
    val chargeTime: Long,
    val createTime: Long,
    val currency: Int,
    val needMoney: Int,
    val orderId: Long,
    val price: String,
    val commodityName: String,
    val priceAmountMicros: Int,
    val priceCurrencyCode: String,
    val refundTime: Any,
    val source: Int,
    val status: Int,
    val thirdCommodityNumber: String,
    val thirdOrderNumber: String,
    val thirdOrderStatus: Any,
    val updateTime: Any,
    val userId: Long,
    val validFlag: Int
)
