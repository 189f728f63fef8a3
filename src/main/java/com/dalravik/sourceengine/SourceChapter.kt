/*
 * Immutable chapter record tied to its source and book by URL; the three flags default to false,
 * the optional strings to null.
 */
package com.dalravik.sourceengine

data class SourceChapter(
    val sourceUrl: String,
    val bookUrl: String,
    val index: Int,
    val title: String,
    val url: String,
    val baseUrl: String,
    val isVolume: Boolean = false,
    val isVip: Boolean = false,
    val isPay: Boolean = false,
    val variable: String? = null,
    val dataJson: String? = null
)
