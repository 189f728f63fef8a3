/*
 * Keeps a queue of book urls whose tables of contents need refreshing, and drains it with a single
 * coroutine on a private thread pool. enqueueBooks adds urls under the view model's lock and
 * starts the worker only if none is running. The worker moves each url from queuedUrls to
 * runningUrls, refreshes the book, logs any failure, and then calls BookTocFinisher to clear the
 * url. It also exposes LiveData for the loading state, the user and update errors.
 */
package com.valtenix.smooth.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import appcontext.AppContext
import app.util.CommonUtils
import com.valtenix.smooth.base.BaseViewModel
import com.valtenix.smooth.model.resp.AppUpdateResp
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.room.entities.User
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

class BookShelfViewModel(application: Application) : BaseViewModel(application) {

    var updateTocJob : Job? = null

    val threadCount: Int = CommonUtils.getIntPreference(
        AppContext.get(),
        16,
        "threadCount"
    )
    /**
     * Pool size comes from the threadCount preference (default 16) and is capped at 16, so a
     * stored 32 gives 16 threads. The single worker coroutine uses one of them at a time.
     */
    internal val dispatcher = Executors.newFixedThreadPool(threadCount.coerceAtMost(16))
        .asCoroutineDispatcher()
    /**
     * Holds waiting urls in order. It is a plain list, so every read and write of it in this code
     * happens inside synchronized(this).
     */
    val queuedUrls = ArrayList<String>()
    /**
     * Holds urls being refreshed. Together with queuedUrls, it stops the same url from being
     * queued twice.
     */
    val runningUrls = CopyOnWriteArraySet<String>()

    val lazyBookList: Lazy<List<BookInfo>> = lazy {
        return@lazy appDb.bookDao().getAll()
    }

    val loadingData: MutableLiveData<Boolean> = MutableLiveData()

    val userData: MutableLiveData<User> = MutableLiveData()

    val errorData: MutableLiveData<AppUpdateResp> = MutableLiveData()

    fun getBookList(): List<BookInfo> {
        return appDb.bookDao().getAll()
    }
    fun enqueueBooks(books: List<BookInfo>) {
        synchronized(this) {
            for (book in books) {
                // Local books are skipped unless they are also platform books.
                if (book.isLocalBook && !book.isPlatformBook) continue
                if (queuedUrls.contains(book.bookUrl) ||
                    runningUrls.contains(book.bookUrl)) {
                    continue
                }
                queuedUrls.add(book.bookUrl)
            }
            // A worker that is already draining the queue will pick up the new urls, so no second
            // one is started.
            if (updateTocJob != null) return
            updateTocJob = viewModelScope.launch(dispatcher) {
                // 逐本更新队列中的书籍目录，队列为空时结束
                while (true) {
                    val bookUrl = synchronized(this@BookShelfViewModel) {
                        val next = queuedUrls.firstOrNull()
                        if (next == null) {
                            // The job is cleared inside the same lock as the empty check. A
                            // concurrent enqueueBooks therefore either hands its urls to this
                            // worker or starts a new one, and no url is left waiting.
                            updateTocJob = null
                        } else {
                            queuedUrls.remove(next)
                            runningUrls.add(next)
                        }
                        next
                    } ?: break
                    // The shelf is read as it is now, so a book removed since it was queued is
                    // not found and its url is dropped.
                    val book = getBookList().firstOrNull { it.bookUrl == bookUrl }
                    if (book == null) {
                        // Without this, the url would stay in runningUrls and later enqueues of it
                        // would be ignored.
                        runningUrls.remove(bookUrl)
                        continue
                    }
                    try {
                        BookTocRefresher(book)
                    } catch (e: Exception) {
                        TocUpdateErrorHandler(book, e)
                    }
                    // Runs whether the refresh succeeded or failed and was logged, so the url
                    // leaves runningUrls and the upBookToc event is posted.
                    BookTocFinisher(book)
                }
            }
        }
    }

    /**
     * Shuts down the thread pool when the view model is discarded.
     */
    override fun onCleared() {
        dispatcher.close()
    }

}
