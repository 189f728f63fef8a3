package com.valtenix.smooth.model

/** The price a purchase was offered at, stored as JSON in PayEntity.developerPayload. */
data class Payload(val formattedPrice: String?, val priceAmountMicros: String?, val priceCurrencyCode: String?)
