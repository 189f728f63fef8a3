/*
 * Picks one unclaimed chapter across all books with pending chapters, claims its url and starts
 * its download on the service's lifecycle scope. Finding no chapter, finding no book, or finding
 * an existing file ends the step through finishDownload. A launched download goes through
 * DownloadChapterTask, or DownloadErrorHandler if that throws, and then CompleteDownloadHandler.
 */
package com.valtenix.smooth.service

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import com.valtenix.smooth.config.CacheFiles
import java.io.File

class DownloadNextChapter(private val service: CacheBookService) {

    suspend operator fun invoke(scope: CoroutineScope) {
        if (!scope.isActive) return

        // Lấy 1 chapter chưa tải
        val nextChapter = synchronized(service) {
            // Claiming inside the service lock keeps two concurrent calls from picking the same
            // chapter; the first book with an unclaimed chapter wins.
            service.pendingChapters.entries.firstNotNullOfOrNull { (_, chapters) ->
                chapters.firstOrNull { it.url !in service.downloadingUrls }.also {
                    if (it != null) service.downloadingUrls.add(it.url)
                }
            }
        }
        // Having nothing left to claim is the only exit that passes false.
        if (nextChapter == null) {
            service.finishDownload(false)
            return
        }

        // Tìm bookInfo từ url
        val book = service.findBookInfo(nextChapter.bookUrl)
        if (book == null) {
            service.finishDownload(true)
            return
        }

        val f = File(CacheFiles.bookCacheRoot, "book_cache/${book.folderName}/${nextChapter.getFileName()}")

        // Nếu file đã tồn tại, bỏ qua tải
        if (f.exists()) {
            // An existing file counts as a success without any download.
            service.downloadCounters[book.bookUrl]?.let { it.successCount++ }
            service.downloadCounters[book.bookUrl]?.let { it.finishedCount++ }
            service.finishDownload(true)
            return
        }

        service.lifecycleScope.launch(Dispatchers.IO) {
            try {
                DownloadChapterTask(service, book, nextChapter)(this, FetchChapterUrl(service, nextChapter)(this))
            } catch (e: Exception) {
                // Cancellation is rethrown so the launched job stops instead of being reported as
                // a download error.
                if (e is CancellationException) throw e
                DownloadErrorHandler(service, nextChapter)(this, e)
            }
            CompleteDownloadHandler(service)(this)
        }
    }
}
