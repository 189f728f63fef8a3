/*
 * Holds the search state for one source: collected results keyed by book id or URL, and the
 * paging, loading, retry and job fields that the fetch code updates.
 */
package com.valtenix.smooth.ui.search

import com.dalravik.sourceengine.BookSource
import kotlinx.coroutines.Job

class SearchBucket(
    val bookId: String,
    val bookName: String,
    val bookAlias: String,
    val source: BookSource?,
    val sourceIndex: Int
) {
    val resultsByUrl = LinkedHashMap<String, SearchBookItem2>()
    val seenKeys = HashSet<String>()

    var nextPage = 1
    var hasMore = true
    var isLoading = false
    var job: Job? = null
    var retryCount = 0
    var enabled = true
    var fromCache = false

    /**
     * Drops items that have no id or URL, repeat a stored key, or repeat a normalized name and
     * author. Returns how many items were stored, and that count drives hasMore.
     */
    fun addResults(items: List<SearchBookItem2>): Int {
        var added = 0
        items.forEach { item ->
            val key = item.platformBookId
                ?: item.sourceCandidates.firstOrNull()?.bookUrl
                ?: return@forEach
            if (resultsByUrl.containsKey(key)) return@forEach
            val dedupeKey = SearchTextMatcher.normalize(item.name) +
                "|" +
                SearchTextMatcher.normalize(item.author)
            if (!seenKeys.add(dedupeKey)) return@forEach
            resultsByUrl[key] = item
            added += 1
        }
        return added
    }
}
