/*
 * Maps a book source to a Room row in book_sources, keeping a few fields as columns and the whole
 * source as JSON in rawJson. from() builds a row from an engine BookSource, and toEngine() parses
 * rawJson back, then lays the column values for enabled, customOrder and respondTime over it.
 */
package com.valtenix.smooth.room.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.dalravik.sourceengine.BookSource
import com.google.gson.Gson

/**
 * These indexes serve lookups that filter on enabled or bookSourceType.
 */
@Entity(tableName = "book_sources", indices = [Index(value = ["enabled"]), Index(value = ["bookSourceType"])])
data class BookSourceEntity(
    @PrimaryKey val bookSourceUrl: String,
    val bookSourceName: String,
    val bookSourceGroup: String? = null,
    val bookSourceType: Int,
    val customOrder: Int = 0,
    val enabled: Boolean = true,
    val supported: Boolean = true,
    val loginUrl: String? = null,
    val respondTime: Long = 180000L,
    val lastUpdateTime: Long = 0L,
    val rawJson: String
) {
    /**
     * Column values win over whatever the JSON holds for these three fields; other columns, such
     * as name or supported, are not copied back.
     */
    fun toEngine(gson: Gson = Gson()): BookSource {
        return gson.fromJson(rawJson, BookSource::class.java).also {
            // Keeps the JSON on the engine object, so from() reuses it rather than serializing
            // again.
            it.rawJson = rawJson
            it.enabled = enabled
            it.customOrder = customOrder
            it.respondTime = respondTime
        }
    }

    companion object {
        /**
         * Serializes the whole source with Gson only when it carries no rawJson.
         */
        fun from(source: BookSource, gson: Gson = Gson()): BookSourceEntity {
            return BookSourceEntity(
                bookSourceUrl = source.bookSourceUrl,
                bookSourceName = source.bookSourceName,
                bookSourceGroup = source.bookSourceGroup,
                bookSourceType = source.bookSourceType,
                customOrder = source.customOrder,
                enabled = source.enabled,
                supported = source.isSupported,
                loginUrl = source.loginUrl,
                respondTime = source.respondTime,
                lastUpdateTime = source.lastUpdateTime,
                rawJson = source.rawJson ?: gson.toJson(source)
            )
        }
    }
}
