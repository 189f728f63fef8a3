/*
 * Bundles a playback id, book, chapter, cache key and local flag describing one chapter to
 * preload.
 */
package com.valtenix.smooth.service

import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.BookInfo

data class PreloadSource(
    val playbackId: String,
    val book: BookInfo,
    val chapter: BookChapter,
    val cacheKey: String,
    val isLocal: Boolean
)
