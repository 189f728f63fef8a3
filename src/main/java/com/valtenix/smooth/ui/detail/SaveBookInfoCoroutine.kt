/*
 * Writes the current book and its chapters to the database and sets inBookshelf. If a stored copy
 * exists, its reading position and chapter title replace the in-memory values before the insert.
 */
package com.valtenix.smooth.ui.detail

import com.valtenix.smooth.config.PushHelper
import com.valtenix.smooth.room.appDb

internal fun BookDetailViewModel.saveBookInfo() {
    bookInfo.value?.let {
        appDb.bookDao().getBook(it.bookUrl)?.let { newBook ->
            // 有可能已经在书架中
            it.durChapterPos = newBook.durChapterPos
            it.durChapterTitle = newBook.durChapterTitle
        }
        appDb.bookDao().insert(it)
        PushHelper.subscribeBook(it)
    }
    chapters.value?.let {
        appDb.chapterDao().insertChapters(*it.toTypedArray())
    }
    inBookshelf = true
}
