/*
 * Refreshes one book. It fetches current details from the rule-book provider or the platform
 * source, stamps and saves them, then reloads the chapter list only when an update is indicated.
 * On reload it recomputes chapter counts (and, for rule books, the latest title and end status),
 * then replaces the stored chapters.
 */
package com.valtenix.smooth.ui

import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.source.BookSourceFactory
import com.valtenix.smooth.source.BookStatusHelper

suspend fun BookShelfViewModel.BookTocRefresher(book: BookInfo) {
    val finalBookSource = if (book.isRuleBook) {
        BookSourceFactory.getRuleBookProvider()
    } else {
        BookSourceFactory.platformBookSource
    }

    val synced = finalBookSource.fetchBookInfo(book)
    synced.lastCheckTime = System.currentTimeMillis()
    appDb.bookDao().update(synced)
    val chapterCount = appDb.chapterDao().countChapters(book.bookUrl)
    // Rule books trust canUpdate alone. Other books reload when canUpdate holds and endStatus is
    // 1, or when setNumber exceeds the stored chapters; for example, setNumber 12 against 10 rows
    // reloads even if canUpdate is false.
    val hasNewer = if (synced.isRuleBook) {
        synced.canUpdate
    } else {
        synced.canUpdate &&
                synced.endStatus == 1 ||
                synced.setNumber > chapterCount
    }
    if (hasNewer) {
        val chapterList: List<BookChapter> = finalBookSource.loadChapters(synced)
        // error throws IllegalStateException, which the worker logs, and the stored chapters stay
        // as they were.
        if (chapterList.isEmpty()) {
            error("${book.name} 目录为空")
        }

        synced.totalChapterNum = chapterList.size
        if (synced.isRuleBook) {
            synced.setNumber = chapterList.size
            val lastChapter = chapterList.findLast { !it.isVolume }
            lastChapter?.title?.let { synced.latestChapterTitle = it }
            synced.endStatus = BookStatusHelper.getEndStatus(
                synced.categoryName,
                synced.latestChapterTitle
            )
        }

        // 记录新增章节数和更新时间
        if (book.totalChapterNum < chapterList.size) {
            // Example: 100 chapters before and 105 loaded gives lastCheckCount 5. An equal or
            // shorter list leaves both fields as fetched.
            synced.lastCheckCount = chapterList.size - book.totalChapterNum
            synced.latestChapterTime = System.currentTimeMillis()
        }
        appDb.bookDao().update(synced)
        // Old rows are deleted first so the stored chapters match the new list exactly.
        appDb.chapterDao().deleteByBookUrl(book.bookUrl)
        appDb.chapterDao().insertChapters(*chapterList.toTypedArray())
    }
}
