/*
 * Holds the detail screen state in LiveData and plain fields. loadFromIntent loads a book by one
 * of three paths: JSON-encoded source candidates, a stored rule book, or a generic chapter load.
 * loadBookInfo merges a fetched book with its stored reading state, then posts the book, its
 * chapters and the status. addSourceBook keeps the candidate list free of duplicates and sorted.
 * Background work goes through the base class's launchRequest and runInContext.
 */
package com.valtenix.smooth.ui.detail

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.room.withTransaction
import com.dalravik.sourceengine.SourceSearchBook
import com.valtenix.smooth.base.BaseViewModel
import com.valtenix.smooth.base.ResultCallback
import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.source.BookKeyUtils
import com.google.gson.Gson
import com.valtenix.smooth.room.appDb

class BookDetailViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Reading-position fields are filled from the stored row in loadFromIntent.
     */
    var inBookshelf = false
    var durChapterTime = 0L
    var durChapterIndex = 0
    var durChapterPos = 0
    lateinit var bookId: String
    val bookInfo = MutableLiveData<BookInfo>()
    val chapters = MutableLiveData<List<BookChapter>>()
    val refreshState = MutableLiveData<Any>()
    val loadStatus = MutableLiveData<Int>()
    var durChapterTitle = ""
    val sourceCandidates = MutableLiveData<List<SourceSearchBook>>()

    val gson = Gson()
    /**
     * Insertion-ordered store behind sourceCandidates; loadFromIntent clears it for rule books.
     */
    val sourceBooks = linkedMapOf<String, SourceSearchBook>()

    suspend fun loadBookInfo(
        info: BookInfo,
        list: List<BookChapter>,
        useCurrentInfo: Boolean
    ) {
        // With useCurrentInfo the baseline is the book already shown; otherwise it is the stored
        // row for info.bookUrl.
        val storedBook = if (useCurrentInfo) bookInfo.value else appDb.bookDao().getBook(info.bookUrl)
        val collectedBook = if (useCurrentInfo || storedBook == null) {
            info
        } else {
            info.copy(
                durChapterTitle = storedBook.durChapterTitle,
                durChapterIndex = storedBook.durChapterIndex.coerceIn(0, (list.size - 1).takeIf { it >= 0 } ?: 0),
                durChapterPos = storedBook.durChapterPos,
                durChapterTime = storedBook.durChapterTime,
                canUpdate = storedBook.canUpdate,
                order = storedBook.order,
                customCoverUrl = storedBook.customCoverUrl,
                customIntro = storedBook.customIntro,
                group = storedBook.group
            )
        }
        // && binds tighter than ||: the flag holds if it was already set under useCurrentInfo, or
        // if the DAO reports true.
        val inBookshelf = useCurrentInfo && this.inBookshelf ||
            appDb.bookDao().isInBookshelf(collectedBook.bookUrl) == true
        // Bookshelf books get their merged reading state written back inside a single transaction.
        if (!useCurrentInfo && inBookshelf && storedBook != null) {
            appDb.withTransaction {
                collectedBook.durChapterTitle = storedBook.durChapterTitle
                collectedBook.durChapterIndex = storedBook.durChapterIndex.coerceIn(
                    0, (list.size - 1).takeIf { it >= 0 } ?: 0)
                collectedBook.durChapterPos = storedBook.durChapterPos
                collectedBook.durChapterTime = storedBook.durChapterTime
                collectedBook.canUpdate = storedBook.canUpdate
                collectedBook.order = storedBook.order
                collectedBook.customCoverUrl = storedBook.customCoverUrl
                collectedBook.customIntro = storedBook.customIntro
                collectedBook.group = storedBook.group
                appDb.bookDao().insert(collectedBook)
            }
        }
        bookId = collectedBook.bookUrl
        this.inBookshelf = inBookshelf
        // postValue, because this suspend function may run off the main thread; the book is posted
        // before the chapters and status 3.
        bookInfo.postValue(collectedBook)
        chapters.postValue(list)
        this.loadStatus.postValue(3)
    }

    fun addSourceBook(book: SourceSearchBook) {
        // The key joins source URL and book URL with a newline, so the same pair replaces its
        // earlier entry. The list is then re-sorted: the current origin first, then the faster sources.
        sourceBooks[book.sourceUrl + "\n" + book.bookUrl] = book
        // false sorts before true: with origin A, candidates A 300ms, B 100ms, C 200ms become A,
        // B, C.
        sourceCandidates.postValue(
            sourceBooks.values.sortedWith(compareBy({ it.sourceUrl != bookInfo.value?.origin }, { it.responseTimeMs }))
        )
    }

    fun addToBookshelf(success: (() -> Unit)?) {
        runInContext { saveBookInfo() }.onSuccess = ResultCallback(null) { success.invokeSuccess() }
    }

    fun removeFromBookshelf(success: (() -> Unit)?) {
        runInContext { saveBookInfoCoroutine2() }.onSuccess = ResultCallback(null) { success.notifySuccess2() }
    }

    fun loadFromIntent(intent: Intent) {
        val encoded = intent.getStringExtra("sourceCandidates")
        if (!encoded.isNullOrBlank()) {
            // A null decode result becomes an empty list.
            val candidates = gson.fromJson<List<SourceSearchBook>?>(encoded, SourceSearchBookListType().type).orEmpty()

            sourceCandidates.value = candidates
            // A non-empty list returns here without reading "bookId"; an empty list falls through
            // to the bookId path.
            if (candidates.isNotEmpty()) {
                loadStatus.value = 2
                launchRequest(
                    { LoadCandidatesFallbackCoroutine(candidates, this@BookDetailViewModel)(this) },
                    { ClearDetailStateCoroutine(this)(it) }, showErrorToast = true)
                return
            }
        }

        // A missing extra yields an empty string.
        bookId = intent.getStringExtra("bookId") ?: ""
        this.loadStatus.value = 2
        val localBook = appDb.bookDao().getBook(bookId)
        // A stored row marks the book as in the bookshelf and copies its reading position.
        localBook?.let {
            inBookshelf = true
            durChapterTime = it.durChapterTime
            durChapterIndex = it.durChapterIndex
            durChapterPos = it.durChapterPos
            it.totalChapterNum
            durChapterTitle = it.durChapterTitle.orEmpty()
        }
        // Rule books show the stored row at once, reset the candidates to this book alone, then
        // search sources and load chapters as two independent requests.
        if (localBook?.isRuleBook == true) {
            bookInfo.value = localBook
            sourceBooks.clear()
            addSourceBook(BookKeyUtils.toSearchBook(localBook))
            launchRequest({ SearchBookSources(localBook, this@BookDetailViewModel)() }, { PostAllValuesCoroutine(this)(it) })
            launchRequest({ LoadBookChapters(localBook, this@BookDetailViewModel)() }, { OnChapterLoadError(this)(it) })
            return
        }

        // Every other book takes the generic chapter load.
        launchRequest({ loadChaptersCoroutine2() }, { ResetDetailStateCoroutine(this)(it) })
    }
}
