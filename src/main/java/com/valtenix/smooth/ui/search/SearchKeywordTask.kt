/*
 * Runs one keyword search against the platform repository and each source returned as enabled, and
 * streams the progress into SearchViewModel state. run() may wait first, then trims the keyword
 * and resets view-model state. It loads sources on IO and gives each one a distinct short alias.
 * It then launches one coroutine for the platform and one per source. Each of these sends a
 * SearchBookItem when its search starts and a SearchTermItem carrying a Result when it ends,
 * through a channel that a joiner coroutine closes once all of them finish. The loop that reads
 * the channel creates a SearchBucket for each id on its first item and fills or drops that bucket
 * when its term item arrives, calling startSearchJob after each change.
 */
package com.valtenix.smooth.ui.search

import android.os.Bundle
import com.dalravik.sourceengine.BookSource
import com.dalravik.sourceengine.SourceSearchBook
import com.valtenix.smooth.R
import com.valtenix.smooth.source.BookSourceRegistry
import com.google.firebase.analytics.FirebaseAnalytics
import com.valtenix.smooth.room.appDb
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import logging.LogManager
import net.sourceforge.pinyin4j.PinyinHelper
import java.util.HashSet

internal class SearchKeywordTask(
    private val debounce: Boolean,
    private val keyword: String,
    private val viewModel: SearchViewModel
) {
    suspend fun run() {
        // delay is cancellable, so a cancellation during this wait ends the run before any
        // view-model state or analytics is touched.
        if (debounce) delay(300L)
        val query = keyword.trim()
        // A blank or whitespace-only keyword only clears the search. Nothing is logged and no
        // source is queried.
        if (query.isEmpty()) {
            viewModel.clearSearch()
            return
        }

        viewModel.keyword = query

        Bundle().apply { putString("Search_book_name", query) }
            .also { bundle -> FirebaseAnalytics.getInstance(viewModel.context).logEvent("Search_book_name", bundle) }

        viewModel.clearSearch()
        viewModel.isAllLoaded = true
        // errorMessages is set to 2 while searching, to 3 once any bucket receives results, and to
        // 4 or 1 at the end when no bucket holds results.
        viewModel.errorMessages.value = 2

        val sources = withContext(Dispatchers.IO) {
            // Cached rows for this keyword are deleted before the source jobs write fresh ones
            // through persistSearchCache.
            appDb.sourceSearchBookDao().deleteByKey(query)
            val sources = BookSourceRegistry.repository().getEnabledSources()
            // When no source is enabled, one sync is run and the query is repeated. The result may
            // still be empty, which leaves only the platform search.
            if (sources.isEmpty()) {
                BookSourceRegistry.sourceManager.value.syncSource(false)
                BookSourceRegistry.repository().getEnabledSources()
            } else sources
        }

        viewModel.sourceBooks.clear()
        sources.forEach { s -> viewModel.sourceBooks[s.bookSourceUrl] = s.customOrder }

        val aliasMap = LinkedHashMap<String, String>()
        val usedAliases = HashSet<String>()
        // Aliases are handed out in customOrder order, so lower-ordered sources pick first. The
        // order of preference is an unused language tag from the name, then "A" plus the first
        // unused initial from aliasLetters, then generateAlias. For example, a name "abc" with
        // "AA" already taken gets "AB".
        for (source in sources.sortedWith(compareBy<BookSource> { it.customOrder })) {
            val alias = SearchSourceTab.langTagPattern.matchEntire(source.bookSourceName.trim())
                ?.groupValues?.get(1)?.uppercase()?.takeIf { it !in usedAliases }
                ?: aliasLetters(source.bookSourceName)
                    .map { "A$it" }
                    .firstOrNull { it !in usedAliases }
                ?: generateAlias(source.bookSourceUrl, usedAliases)
            usedAliases.add(alias)
            aliasMap[source.bookSourceUrl] = alias
        }
        viewModel.cachedResults = aliasMap

        val key = query
        // An unlimited channel means producers never suspend on send, while this same scope
        // consumes the items.
        val channel = Channel<SearchBaseAdapter>(Channel.UNLIMITED)
        val platformName = viewModel.context.getString(R.string.search_source_platform)
        coroutineScope {
            val jobs = mutableListOf<Job>()
            jobs.add(launch {
                // Sending this item first from the same coroutine means its bucket exists before
                // the term item arrives. Term items that have no bucket are skipped below.
                channel.send(SearchBookItem("__platform__", platformName, null))
                // Timeouts count as failures; any other cancellation propagates.
                val result = try {
                    Result.success(viewModel.repository.searchBooks(key, 1, viewModel.pageSize).bookList)
                } catch (e: TimeoutCancellationException) {
                    Result.failure(e)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Result.failure(e)
                }
                // The raw count is taken before filtering. With pageSize 20 and 20 raw books,
                // hasMore is true even if filtering keeps fewer.
                val rawSize = result.getOrNull()?.size ?: 0
                val mapped = if (result.isSuccess) {
                    Result.success(viewModel.filterBookItems(key, result.getOrThrow()) as Any)
                } else {
                    Result.failure(result.exceptionOrNull()!!)
                }
                channel.send(SearchTermItem("__platform__", platformName, mapped, rawSize >= viewModel.pageSize))
            })

            for (source in sources) {
                jobs.add(launch {
                    // Timeouts count as failures; any other cancellation propagates.
                    val searched = try {
                        // The permit covers both the start notice and the search, so a source only
                        // gets a bucket once it actually starts. The number of searches running at
                        // once is bounded by the limiter's permits.
                        Result.success(viewModel.concurrencyLimiter.withPermit {
                            channel.send(SearchBookItem(source.bookSourceUrl, source.bookSourceName, source))
                            // A search that runs past 30 seconds ends with a
                            // TimeoutCancellationException and is counted as a failure.
                            withTimeout(30000L) {
                                BookSourceRegistry.engine().searchBooks(source, key, 1)
                            }
                        })
                    } catch (e: TimeoutCancellationException) {
                        Result.failure(e)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }
                    val result = searched.map { viewModel.filterSourceBooks(key, it) }
                    // Only non-empty filtered results are written to the search cache.
                    result.getOrNull()?.takeIf { it.isNotEmpty() }?.let { viewModel.persistSearchCache(key, it) }
                    val mapped = if (result.isSuccess) {
                        // Each book becomes its own SearchBookItem2. Sorting the one-element list
                        // leaves it unchanged, so top is that book and it is the only candidate.
                        Result.success(result.getOrThrow().map { book ->
                            val sorted = listOf(book).sortedWith(
                                SourceSearchComparator(compareBy<SourceSearchBook> { it.responseTimeMs }, emptyMap<String, Int>())
                            )
                            val top = sorted.first()
                            SearchBookItem2(
                                name = top.name,
                                author = top.author,
                                coverUrl = top.coverUrl,
                                intro = top.intro,
                                category = top.kind,
                                sourceCandidates = sorted
                            )
                        } as Any)
                    } else {
                        Result.failure(result.exceptionOrNull()!!)
                    }
                    // For sources, hasMore is true whenever the filtered page is non-empty.
                    val hasMore = result.getOrNull()?.isNotEmpty() == true
                    channel.send(SearchTermItem(source.bookSourceUrl, source.bookSourceName, mapped, hasMore))
                })
            }

            // Closing the channel after every producer has joined ends the read loop below.
            // Without this, neither the loop nor coroutineScope would ever finish.
            launch {
                jobs.joinAll()
                channel.close()
            }

            for (result in channel) {
                when (result) {
                    is SearchBookItem -> {
                        // Only the first start notice per id creates a bucket, and later
                        // duplicates are ignored.
                        if (!viewModel.sourceStates.containsKey(result.bookId)) {
                            val alias = when {
                                // The platform gets an empty alias and keeps its plain name. Any
                                // other id without a cached alias gets one generated against the
                                // aliases already present in buckets.
                                result.bookId == "__platform__" -> ""
                                else -> viewModel.cachedResults[result.bookId]
                                    ?: generateAlias(result.bookId, viewModel.sourceStates.values.mapTo(HashSet()) { it.bookAlias })
                            }
                            val displayName = if (alias.isEmpty()) result.bookName
                            else viewModel.context.getString(R.string.search_source_alias_format, alias)
                            // Each source gets a value from 1 to 8 derived from its name hash, and
                            // the platform gets 0. For example, a hash of -5 masks to 2147483643,
                            // and 2147483643 % 8 is 3, which gives 4.
                            val modeIdx = if (result.bookId != "__platform__") {
                                (result.bookName.hashCode() and Int.MAX_VALUE) % 8 + 1
                            } else 0
                            viewModel.sourceStates[result.bookId] = SearchBucket(
                                result.bookId, displayName, alias,
                                result.source, modeIdx
                            )
                            viewModel.startSearchJob()
                        }
                    }
                    is SearchTermItem -> {
                        // A term item whose bucket was never created, or was already removed, is
                        // dropped.
                        val bucket = viewModel.sourceStates[result.termId] ?: continue
                        val payload = result.payload as Result<*>
                        // On success, page is incremented even for an empty list. An empty list
                        // removes the bucket. A non-empty list stores the results, takes hasMore
                        // from the item's isPinned flag and disables the bucket. On failure, the
                        // error is logged and the bucket is removed.
                        payload.fold(
                            onSuccess = { items ->
                                @Suppress("UNCHECKED_CAST")
                                val newItems = items as List<SearchBookItem2>
                                viewModel.page++
                                if (newItems.isEmpty()) {
                                    viewModel.sourceStates.remove(result.termId)
                                    viewModel.startSearchJob()
                                } else {
                                    bucket.addResults(newItems)
                                    bucket.hasMore = result.isPinned
                                    bucket.enabled = false
                                    viewModel.startSearchJob()
                                    viewModel.errorMessages.value = 3
                                }
                            },
                            onFailure = { error ->
                                val logger = LogManager
                                logger.tag("SourceSearch")
                                logger.error(error, "Search failed for %s", result.termName)
                                viewModel.sourceStates.remove(result.termId)
                                viewModel.startSearchJob()
                            }
                        )
                    }
                }
            }
        }

        viewModel.isAllLoaded = false
        viewModel.startSearchJob()
        // If any bucket still holds results, no final code is set.
        if (viewModel.sourceStates.values.any { it.resultsByUrl.isNotEmpty() }) return
        // The value 4 is chosen when page is still 0, meaning the success branch never incremented
        // it during this run. Otherwise 1 is chosen.
        viewModel.errorMessages.value = if (viewModel.page == 0) 4 else 1
    }

    // Last resort: "S" plus a number taken from the key's hash, stepped past aliases in use.
    private fun generateAlias(key: String, used: Set<String>): String {
        // For example, if the masked hash is 4242, n starts at 42. If "S42" is taken it steps to
        // "S43", and n can go past 99.
        var n = (key.hashCode() and Int.MAX_VALUE) % 100
        while ("S$n" in used) n++
        return "S$n"
    }

    /**
     * Produces one uppercase initial for each Latin letter and for each Han character that has a
     * pinyin reading, and drops every other character. For example, "ab1" gives A and B.
     */
    private fun aliasLetters(name: String): List<Char> = name.mapNotNull { ch ->
        when {
            ch in 'A'..'Z' -> ch
            ch in 'a'..'z' -> ch.uppercaseChar()
            // && binds tighter than ||, so '〇' is accepted on its own even though it lies outside
            // the range, and it maps to 'L'.
            ch in '一'..'龥' && !PinyinHelper.toHanyuPinyinStringArray(ch).isNullOrEmpty() || ch == '〇' -> {
                (if (ch == '〇') "LING" else PinyinHelper.toHanyuPinyinStringArray(ch)[0])
                    .firstOrNull()?.uppercaseChar()
            }
            else -> null
        }
    }
}
