/*
 * Normalizes book titles and author strings so that search results from different sources can be
 * matched and deduplicated. normalizeName and normalizeAuthor feed both buildKey, which groups
 * results, and isSameBook, which checks a stored book against a result. toSearchBook converts a
 * stored BookInfo into the search-result shape.
 */
package com.valtenix.smooth.source

import com.dalravik.sourceengine.SourceSearchBook
import com.valtenix.smooth.room.entities.BookInfo

object BookKeyUtils {
    /**
     * Compared after lowercasing and whitespace removal, so a raw "NULL" or "None" also counts as
     * no author.
     */
    val PLACEHOLDER_NAMES = setOf("未知", "佚名", "无", "暂无", "null", "none")
    val SPACE_PATTERN = Regex("[\\s·・._-]+")
    val AUTHOR_PREFIX_PATTERN = Regex("(作者|主播|播讲|播音|演播|讲述|旁白)\\s*[:：]?")
    val BRACKET_PATTERN = Regex("[《》【】\\[\\]()（）]")
    val WHITESPACE_PATTERN = Regex("\\s+")
    val AUTHOR_SEPARATOR_PATTERN = Regex("[,，/／、&+＋|｜;；]")

    fun toSearchBook(book: BookInfo): SourceSearchBook {
        return SourceSearchBook(
                book.origin,
                book.originName,
                book.name,
                book.author,
                book.bookUrl,
                book.coverUrl,
                book.intro,
                book.categoryName,
                book.latestChapterTitle,
                book.wordCount,
                book.variable,
        )
    }

    /**
     * A known author groups entries by name and author only, so the same book from two sources
     * shares a key. A blank author adds sourceUrl and bookUrl, which keeps unknown-author entries
     * apart.
     */
    fun buildKey(book: SourceSearchBook): String {
        val normalizedName = normalizeName(book.name)
        val normalizedAuthor = normalizeAuthor(book.author)
        return if (normalizedAuthor.isBlank()) {
            "$normalizedName|unknown|${book.sourceUrl}|${book.bookUrl}"
        } else {
            "$normalizedName|$normalizedAuthor"
        }
    }

    fun isSameBook(book: BookInfo, candidate: SourceSearchBook): Boolean {
        if (normalizeName(book.name) != normalizeName(candidate.name)) return false
        val localAuthor = normalizeAuthor(book.author)
        val remoteAuthor = normalizeAuthor(candidate.author)
        // Both authors must be non-blank. Two books with equal names but missing authors never
        // match.
        return localAuthor.isNotBlank() &&
                remoteAuthor.isNotBlank() &&
                localAuthor == remoteAuthor
    }

    /**
     * Example: "作者:b/a" loses its prefix to give "b/a", splits into ["b","a"] and sorts to "a|b",
     * so the order of co-authors does not matter. The prefix is removed wherever it occurs, not
     * only at the start.
     */
    fun normalizeAuthor(value: String): String {
        val lower = value.lowercase()
        val noPrefix = AUTHOR_PREFIX_PATTERN.replace(lower, "")
        val noBrackets = BRACKET_PATTERN.replace(noPrefix, "")
        val noSpace = WHITESPACE_PATTERN.replace(noBrackets, "").trim()
        // If every split part is a placeholder, the filtered list is empty and joinToString
        // returns "".
        if (noSpace.isBlank() || noSpace in PLACEHOLDER_NAMES) return ""
        val parts =
                noSpace
                        .split(AUTHOR_SEPARATOR_PATTERN)
                        .map { it.trim() }
                        .filter { it.isNotBlank() && it !in PLACEHOLDER_NAMES }
        return parts.sorted().joinToString("|")
    }

    /**
     * Drops whitespace, middle dots, periods, underscores and hyphens, so "The-Book 2" becomes
     * "thebook2". Brackets are kept here.
     */
    fun normalizeName(value: String): String {
        val lower = value.lowercase()
        return SPACE_PATTERN.replace(lower, "")
    }
}
