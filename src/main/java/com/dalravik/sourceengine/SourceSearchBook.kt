/*
 * Immutable search-result record naming a book and its source; data-class equality compares every
 * field, including responseTimeMs, which defaults to zero.
 */
package com.dalravik.sourceengine

data class SourceSearchBook(
    val sourceUrl: String,
    val sourceName: String,
    val name: String,
    val author: String = "",
    val bookUrl: String,
    val coverUrl: String? = null,
    val intro: String? = null,
    val kind: String? = null,
    val lastChapter: String? = null,
    val wordCount: String? = null,
    val variable: String? = null,
    val responseTimeMs: Long = 0L,
    val dataJson: String? = null
)
