package com.valtenix.smooth.model

/**
 * The price of a one-time product at purchase time, stored as JSON in PayEntity.developerPayload.
 */
data class Payload(
    val price: String?,
    val priceAmountMicros: String?,
    val priceCurrencyCode: String?
)
