/*
 * Fetches a book's info and its first chapter page on the IO dispatcher, then publishes both to
 * the view model. The book response is parked in refreshState and read back once the chapters are
 * built. It then becomes a Book that carries the view model's current reading position. Database
 * writes happen only while inBookshelf is true, and loadStatus ends at 3.
 */
package com.valtenix.smooth.ui.detail

import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.model.resp.BookInfoResp
import com.valtenix.smooth.model.resp.ChapterResp
import com.valtenix.smooth.network.repository.getBookInfo
import com.valtenix.smooth.room.entities.BookChapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BookDetailViewModel.loadChaptersCoroutine2() {
    val bookinfoResp = withContext(Dispatchers.IO) {
        repository.getBookInfo(bookId)
    }
    refreshState.value = bookinfoResp
    val pageResult = withContext(Dispatchers.IO) {
        // Only this single page (page 1, size 100) is requested.
        com.valtenix.smooth.network.repository.FetchChapterPage(bookId, 1, 100, repository)()
    }
    val list: List<ChapterResp> = pageResult.chapterList
    val chapters = mutableListOf<BookChapter>()
    // Each chapter's index is its position in the response, so the first item gets index 0.
    for (index in 0 until list.size) {
        val item = list[index]
        val bookChapter = BookChapter(
            index = index,
            bookUrl = item.bookId.toString(),
            url = item.chapterId.toString(),
            title = item.chapterName,
            resourceUrl = item.chapterUrl,
            isVip = item.isVip(),
        )
        chapters.add(bookChapter)
    }
    if (inBookshelf) appDb.chapterDao()
        .insertChapters(*chapters.toTypedArray())
    this.chapters.postValue(chapters)
    // A null response here skips the book update, but loadStatus is still posted.
    val bookInfoResp = refreshState.value
    bookInfoResp?.let { it ->
        val bookBulk = (it as BookInfoResp).toBook().apply {
            durChapterTime = this@loadChaptersCoroutine2.durChapterTime
            durChapterIndex = this@loadChaptersCoroutine2.durChapterIndex
            durChapterPos = this@loadChaptersCoroutine2.durChapterPos
            durChapterTitle = this@loadChaptersCoroutine2.durChapterTitle
            // The chapter total comes from setNumber, not from the size of the list built above.
            totalChapterNum = setNumber
        }
        bookInfo.postValue(bookBulk)
        if (inBookshelf) {
            appDb.bookDao().insert(bookBulk)
        }
    }

    loadStatus.postValue(3)
}
