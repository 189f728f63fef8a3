package com.dalravik.sourceengine

/**
 * A book of a source with what its chapter list needs; stored as BookInfo.variable.
 */
data class SourceBook(
    val sourceUrl: String = "",
    val sourceName: String = "",
    val name: String = "",
    val author: String = "",
    val bookUrl: String = "",
    val coverUrl: String? = null,
    val intro: String? = null,
    val kind: String? = null,
    val lastChapter: String? = null,
    val wordCount: String? = null,
    val variable: String? = null,
    val tocUrl: String? = null,
    val extra: String? = null,
)
