/*
 * Searches each enabled book source for the book now playing and gathers the matching hits into a
 * live result list. resultMap is the shared store: searchPlayingBook clears it and seeds it with
 * the playing book, then the parallel per-source tasks add their filtered matches through
 * addSearchResult. Each insert reposts the whole map sorted by source URL. refreshAudioMedia saves
 * the current book and then runs a callback on the main thread.
 */
package com.valtenix.smooth.ui.play

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.dalravik.sourceengine.SourceSearchBook
import com.valtenix.smooth.base.BaseViewModel
import com.valtenix.smooth.model.PlayManage
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.source.BookKeyUtils
import com.valtenix.smooth.source.BookSourceRegistry
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withTimeout

class PlaySearchViewModel(application: Application) : BaseViewModel(application) {

    val isLoading = MutableLiveData<Boolean>()
    val toastMessage = MutableLiveData<String>()
    val searchResults = MutableLiveData<List<SourceSearchBook>>()
    /**
     * Keyed by source URL and book URL, so a repeated pair replaces its entry but keeps its
     * insertion position.
     */
    val resultMap = linkedMapOf<String, SourceSearchBook>()

    var bookName: String = ""
    var bookUrl: String = ""

    val selectedBook = MutableLiveData<Any?>()

    /** Set while a source switch runs (BookSourceClickListener). */
    var isBusy = false

    /**
     * Builds a SwapBookContinuation from this view model, the book info and the chosen result, and
     * invokes it at once.
     */
    suspend fun changeSource(info: BookInfo, book: SourceSearchBook) = SwapBookContinuation(this, info, book)()

    fun addSearchResult(book: SourceSearchBook) {
        // For example, sourceUrl "a" and bookUrl "b" give the key "a\nb".
        val key = "${book.sourceUrl}\n${book.bookUrl}"
        resultMap[key] = book
        // postValue allows calls from background coroutines, and each call posts a new sorted copy
        // of the map's values.
        searchResults.postValue(resultMap.values.sortedWith { a, b -> compareValues(a.sourceUrl, b.sourceUrl) })
    }

    fun refreshAudioMedia(success: (() -> Unit)?) {
        launchRequest({
            saveCurrentBook()
            // Switches to Main only after the save returns, so the callback runs once the book is
            // stored.
            withContext(Dispatchers.Main) { runOnSuccess(success) }
        })
    }

    fun searchPlayingBook() {
        // Only rule books are searched; for any other book the method returns before clearing the
        // old results.
        val book = PlayManage.bookInfo?.takeIf { it.isRuleBook } ?: return
        resultMap.clear()
        // Seeding the playing book first gives it the earliest insertion position.
        addSearchResult(BookKeyUtils.toSearchBook(book))
        launchRequest({
            // at most 8 sources are searched at the same time
            val semaphore = Semaphore(8)
            // coroutineScope does not return until every per-source task has finished or failed.
            coroutineScope {
                BookSourceRegistry.repository().getEnabledSources().map { source ->
                    async {
                        // TimeoutCancellationException is a subclass of CancellationException, so
                        // its catch must come first to turn a timeout into an empty result.
                        val books = try {
                            semaphore.withPermit {
                                withTimeout(30_000) {
                                    BookSourceRegistry.engine().searchBooks(source, book.name, 1)
                                }
                            }
                        } catch (e: TimeoutCancellationException) {
                            // A source that runs past the timeout counts as no results.
                            emptyList()
                        } catch (e: CancellationException) {
                            // Any other cancellation is rethrown so that cancelling the scope
                            // stops the search.
                            throw e
                        } catch (e: Throwable) {
                            emptyList()
                        }
                        books.filter { BookKeyUtils.isSameBook(book, it) }.forEach { addSearchResult(it) }
                    }
                }.awaitAll()
            }
        }, {
            // Posts the map in insertion order, not sorted by source.
            searchResults.postValue(resultMap.values.toMutableList())
        })
    }
}
