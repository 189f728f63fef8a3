/*
 * Loads book detail from source search candidates, handing the first candidate that loads to the
 * view model with switching false. Other failures are logged and skipped; if none load, an
 * IllegalStateException carrying the last failure is thrown.
 */
package com.valtenix.smooth.ui.detail

import com.dalravik.sourceengine.SourceSearchBook
import com.valtenix.smooth.source.BookSourceFactory
import kotlinx.coroutines.CoroutineScope
import logging.LogManager
import java.util.concurrent.CancellationException

class LoadCandidatesFallbackCoroutine(
    private val candidates: List<SourceSearchBook>,
    private val viewModel: BookDetailViewModel
) {

    // Tries each candidate in order; the first one that loads wins.
    suspend operator fun invoke(scope: CoroutineScope) {
        var lastError: Throwable? = null
        candidates.forEach { candidate ->
            try {
                val (book, chapters) = BookSourceFactory.getRuleBookProvider().loadSearchBookDetail(candidate)
                viewModel.loadBookInfo(book, chapters, false)
                return
            } catch (error: CancellationException) {
                // Cancellation is rethrown so the coroutine stops instead of trying the remaining
                // candidates.
                throw error
            } catch (error: Throwable) {
                lastError = error
                LogManager.log(
                    error,
                    "Skip unavailable source detail candidate: %s/%s %s",
                    candidate.sourceName,
                    candidate.name,
                    candidate.bookUrl
                )
            }
        }
        // With an empty candidate list, lastError is still null here, so the thrown exception has
        // no cause.
        throw IllegalStateException("\u6240\u6709\u5019\u9009\u4e66\u6e90\u5747\u52a0\u8f7d\u5931\u8d25", lastError)
    }
}
