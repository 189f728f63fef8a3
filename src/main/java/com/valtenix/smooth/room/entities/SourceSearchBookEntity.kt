/*
 * Stores search results from the source engine as Room rows, keyed by the keyword that produced
 * them. from turns an engine SourceSearchBook into a row under a given keyword, and toEngine turns
 * a row back into a SourceSearchBook with every field except the keyword. Together they let
 * results be saved per keyword and read back unchanged.
 */
package com.valtenix.smooth.room.entities

import androidx.room.Entity
import androidx.room.Index
import com.dalravik.sourceengine.SourceSearchBook

/**
 * The composite key makes one row per keyword, source and book URL, so the same book from one
 * source can appear under several keywords. The indexes cover lookups by keyword or by source
 * alone.
 */
@Entity(
    tableName = "source_search_books",
    primaryKeys = ["keyword", "sourceUrl", "bookUrl"],
    indices = [Index(value = ["keyword"]), Index(value = ["sourceUrl"])]
)
data class SourceSearchBookEntity(
    val keyword: String,
    val sourceUrl: String,
    val sourceName: String,
    val name: String,
    val author: String,
    val bookUrl: String,
    val coverUrl: String? = null,
    val intro: String? = null,
    val kind: String? = null,
    val lastChapter: String? = null,
    val wordCount: String? = null,
    val variable: String? = null,
    val responseTimeMs: Long = 0L,
    val dataJson: String? = null,
) {
    /**
     * The keyword is dropped here, so a row read back cannot tell which search produced it.
     */
    fun toEngine(): SourceSearchBook = SourceSearchBook(
        sourceUrl = sourceUrl,
        sourceName = sourceName,
        name = name,
        author = author,
        bookUrl = bookUrl,
        coverUrl = coverUrl,
        intro = intro,
        kind = kind,
        lastChapter = lastChapter,
        wordCount = wordCount,
        variable = variable,
        responseTimeMs = responseTimeMs,
        dataJson = dataJson,
    )

    companion object {
        // Copies each field unchanged and adds the keyword, so from(k, b).toEngine() has the same
        // field values as b.
        fun from(keyword: String, value: SourceSearchBook): SourceSearchBookEntity {
            return SourceSearchBookEntity(
                keyword = keyword,
                sourceUrl = value.sourceUrl,
                sourceName = value.sourceName,
                name = value.name,
                author = value.author,
                bookUrl = value.bookUrl,
                coverUrl = value.coverUrl,
                intro = value.intro,
                kind = value.kind,
                lastChapter = value.lastChapter,
                wordCount = value.wordCount,
                variable = value.variable,
                responseTimeMs = value.responseTimeMs,
                dataJson = value.dataJson,
            )
        }
    }
}
