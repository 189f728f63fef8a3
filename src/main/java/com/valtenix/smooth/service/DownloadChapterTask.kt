/*
 * Downloads one chapter's file into the book's cache folder and records the outcome in the
 * service's shared per-book maps. The coroutine suspends until the RxDownload task completes or
 * fails, and a failure propagates to the caller. On success it posts the chapter on the
 * saveContent bus. It then updates the counters and progress, and clears the book once all its
 * pending chapters are finished.
 */
package com.valtenix.smooth.service

import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.BookInfo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import com.jeremyliao.liveeventbus.LiveEventBus
import com.valtenix.smooth.config.CacheFiles
import zlc.season.rxdownload4.download
import zlc.season.rxdownload4.task.Task

class DownloadChapterTask(
    private val service: CacheBookService,
    private val book: BookInfo,
    private val bookChapter: BookChapter,
) {

    suspend operator fun invoke(scope: CoroutineScope, url: String) {
        // An empty url means no link was found; releasing the claim lets a later pass retry the
        // chapter.
        if (url.isEmpty()) {
            synchronized(scope) {
                service.downloadingUrls.remove(bookChapter.url)
            }
            service.errorMessage = "getContentError null"
            service.notifyDone()
            return
        }

        // Chờ đến khi tải xong file chương
        suspendCancellableCoroutine<Unit> { cont ->
            // Cấu hình tác vụ tải
            val task = Task(
                url = url,
                saveName = bookChapter.getFileName(),
                savePath = CacheFiles.bookCacheRoot.path + "/book_cache/" + book.folderName
            )

            // An error is thrown on to DownloadNextChapter, whose DownloadErrorHandler releases the
            // chapter's claim instead of counting it as cached.
            val disposable = task.download()
                .observeOn(Schedulers.io())
                .subscribeBy(
                    onError = { cont.resumeWithException(it) },
                    onComplete = { cont.resume(Unit) },
                    onNext = {},
                )
            // Disposing the subscription stops the transfer if the waiting coroutine is cancelled.
            cont.invokeOnCancellation { disposable.dispose() }
        }

        delay(100)
        // The chapter lists mark the chapter as cached.
        LiveEventBus.get<BookChapter>("saveContent").post(bookChapter)

        // DownloadNextChapter holds this same service lock while claiming chapters, so the
        // counters and sets change together.
        synchronized(service) {
            // --- update progress ---
            service.downloadCounters[book.bookUrl]?.let { it.successCount++ }
            val c = service.downloadCounters[book.bookUrl]
            c?.let { it.finishedCount++ }
            service.downloadCounters[book.bookUrl]?.let {
                service.updateProgress(
                    it,
                    service.pendingChapters[book.bookUrl]?.size,
                    bookChapter.title
                )
            }

            // Because this is a set, finishing the same chapter twice counts once toward
            // completion.
            val complete = service.finishedChapters.getOrPut(book.bookUrl) {
                CopyOnWriteArraySet()
            }.apply { add(bookChapter) }

            // With 5 pending chapters, for example, the fifth finished one makes both sizes 5 and
            // drops the book from all three maps; a missing pending list never matches.
            if (complete.size == service.pendingChapters[book.bookUrl]?.size) {
                service.pendingChapters.remove(book.bookUrl)
                service.finishedChapters.remove(book.bookUrl)
                service.downloadCounters.remove(book.bookUrl)
            }
        }
    }
}
