/*
 * Searches all enabled sources for the book's name in parallel and hands each result that matches
 * this book to the view model. Each source gets its own async child under coroutineScope, so
 * invoke returns only after every search has ended.
 */
package com.valtenix.smooth.ui.detail

import com.dalravik.sourceengine.SourceSearchBook
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.source.BookKeyUtils
import com.valtenix.smooth.source.BookSourceRegistry
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withTimeout
import java.util.concurrent.CancellationException

class SearchBookSources(
    private val book: BookInfo,
    private val viewModel: BookDetailViewModel
) {
    suspend operator fun invoke() {
        // Caps concurrent searches at eight; further sources suspend until a permit frees up.
        val searchSemaphore = Semaphore(8)

        coroutineScope {
            BookSourceRegistry.repository().getEnabledSources().map { source ->
                async {
                    val searchBooks = try {
                        searchSemaphore.withPermit {
                            // The 30-second limit starts only after the permit is taken, so time
                            // spent queueing does not count.
                            withTimeout(30_000) {
                                BookSourceRegistry.engine().searchBooks(source, book.name, 1)
                            }
                        }
                    } catch (e: TimeoutCancellationException) {
                        // A source that takes too long yields no results, like a failing one
                        emptyList<SourceSearchBook>()
                    } catch (e: CancellationException) {
                        // TimeoutCancellationException is itself a CancellationException, hence
                        // caught first; any other cancellation is rethrown so the Throwable clause
                        // does not swallow it.
                        throw e
                    } catch (e: Throwable) {
                        // A failing source yields no results instead of aborting the search
                        emptyList<SourceSearchBook>()
                    }
                    // Matches are added as each source finishes, so their order follows
                    // completion, not the order of the sources.
                    searchBooks
                        .filter { BookKeyUtils.isSameBook(book, it) }
                        .forEach { viewModel.addSourceBook(it) }
                }
            }.awaitAll()
        }
    }
}
