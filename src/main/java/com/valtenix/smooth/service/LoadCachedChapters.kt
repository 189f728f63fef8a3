/*
 * Queues a book's chapters from the database for download, then starts downloads for up to
 * threadCount slots.
 */
package com.valtenix.smooth.service

import com.valtenix.smooth.room.appDb
import java.util.concurrent.CopyOnWriteArraySet

internal suspend fun CacheBookService.loadCachedChapters(bookId: String, start: Int, end: Int) {
    val dao = appDb.chapterDao()
    val chapters = dao.getChapters(bookId, start, end)
    if (chapters.isNotEmpty()) {
        pendingChapters[bookId] = CopyOnWriteArraySet(chapters)
    } else {
        logMessage("${findBookInfo(bookId)?.bName} is empty")
    }
    // The check runs before each of the threadCount passes, so no call is made while activeCount
    // is at or above threadCount.
    repeat(threadCount) {
        if (activeCount < threadCount) downloadNext()
    }
}
