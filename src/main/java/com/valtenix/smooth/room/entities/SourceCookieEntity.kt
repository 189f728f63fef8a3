/*
 * Room entity storing one cookie string per source URL and host pair, with updatedAt defaulting to
 * construction time.
 */
package com.valtenix.smooth.room.entities

import androidx.room.Entity

@Entity(tableName = "cookies", primaryKeys = ["sourceUrl", "host"])
data class SourceCookieEntity(
    val sourceUrl: String,
    val host: String,
    val cookie: String,
    val updatedAt: Long = System.currentTimeMillis()
)
