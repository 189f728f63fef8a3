/*
 * Pairs a chapter with its resolved URL and request headers.
 */
package com.valtenix.smooth.service

import com.valtenix.smooth.room.entities.BookChapter

data class PreloadTarget(
    val chapter: BookChapter,
    val realUrl: String,
    val headers: Map<String, String>
)
