package com.valtenix.smooth.room.entities

/**
 * updatedAt defaults to the construction time in epoch milliseconds unless passed in.
 */
data class SourceCookieEntity(
    val sourceUrl: String,
    val host: String,
    val cookie: String,
    val updatedAt: Long = System.currentTimeMillis()
)
