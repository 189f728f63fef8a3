/*
 * Fetches one page for a search bucket, then updates the bucket's paging state and restarts the
 * search job. Buckets without a source query the repository and filter the results. Buckets with a
 * source go through the source engine with a 30-second timeout, and their filtered results are
 * cached when there are any.
 */
package com.valtenix.smooth.ui.search

import com.dalravik.sourceengine.SourceSearchBook
import com.valtenix.smooth.source.BookSourceRegistry
import kotlinx.coroutines.withTimeout

internal suspend fun SearchViewModel.fetchBucket(
    bucket: SearchBucket,
    keyword: String,
    page: Int
) {
    var rawCount = 0
    val items = if (bucket.source == null) {
        val result = repository.searchBooks(keyword, page, pageSize)
        rawCount = result.bookList.size
        filterBookItems(keyword, result.bookList)
    } else {
        val results = withTimeout(30000L) {
            fetchPage(bucket, keyword, page)
        }
        val filtered = filterSourceBooks(keyword, results)
        if (filtered.isNotEmpty()) {
            persistSearchCache(keyword, filtered)
        }
        filtered.map { candidate ->
            val sorted = listOf(candidate).sortedWith(
                SourceSearchComparator(compareBy<SourceSearchBook> { it.responseTimeMs }, emptyMap<String, Int>())
            )
            val first = sorted.first()
            SearchBookItem2(
                name = first.name, author = first.author, coverUrl = first.coverUrl,
                intro = first.intro,
                category = first.kind, sourceCandidates = sorted
            )
        }
    }
    val added = bucket.addResults(items)
    bucket.nextPage = page
    // A repository page counts as full only when its unfiltered size reaches pageSize, so 18 of 20
    // ends paging. Source buckets keep paging as long as any new item is added.
    bucket.hasMore = added > 0 && (bucket.source != null || rawCount >= pageSize)
    bucket.isLoading = false
    startSearchJob()
}

private suspend fun fetchPage(
    bucket: SearchBucket,
    keyword: String,
    page: Int
): List<SourceSearchBook> {
    val source = bucket.source!!
    return BookSourceRegistry.engine().searchBooks(source, keyword, page)
}
