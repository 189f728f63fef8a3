/*
 * Describes a book source: its address, name and type, and rules for search results, chapter lists
 * and chapter content. It also holds per-source settings such as headers, cookie handling and a
 * script library. The three nested rule classes hold only nullable rule strings. customOrder,
 * enabled, respondTime and rawJson are var, so they can change after the object is built.
 */
package com.dalravik.sourceengine

/**
 * A book-source definition as stored in book_sources.rawJson. Every field has a default so Gson
 * uses the no-argument constructor and keeps the defaults for missing keys.
 */
data class BookSource(
    val bookSourceUrl: String = "",
    val bookSourceName: String = "",
    val bookSourceGroup: String? = null,
    val bookSourceType: Int = 0,
    var customOrder: Int = 0,
    var enabled: Boolean = true,
    val loginUrl: String? = null,
    var respondTime: Long = 180000L,
    val lastUpdateTime: Long = 0L,
    var rawJson: String? = null,
    val searchUrl: String? = null,
    val header: String? = null,
    val jsLib: String? = null,
    val enabledCookieJar: Boolean = false,
    val ruleSearch: SearchRule? = null,
    val ruleToc: TocRule? = null,
    val ruleContent: ContentRule? = null,
) {
    /** Only audio sources (type 1) can be played. */
    val isSupported: Boolean
        get() = bookSourceType == TYPE_AUDIO

    data class SearchRule(
        val bookList: String? = null,
        val name: String? = null,
        val author: String? = null,
        val bookUrl: String? = null,
        val coverUrl: String? = null,
        val intro: String? = null,
        val kind: String? = null,
        val lastChapter: String? = null,
        val wordCount: String? = null,
    )

    data class TocRule(
        val chapterList: String? = null,
        val chapterName: String? = null,
        val chapterUrl: String? = null,
        val isVolume: String? = null,
        val isVip: String? = null,
        val isPay: String? = null,
        val nextTocUrl: String? = null,
    )

    data class ContentRule(
        val content: String? = null,
        val sourceRegex: String? = null,
        val webJs: String? = null,
        val replaceRegex: String? = null,
    )

    /**
     * TYPE_AUDIO is the only bookSourceType isSupported accepts, so the default type 0 is not
     * supported.
     */
    companion object {
        const val TYPE_AUDIO = 1
    }
}
