package com.valtenix.smooth.ui.detail

import com.valtenix.smooth.config.PushHelper
import app.database.migration.AppContainer

internal fun BookDetailViewModel.saveBookInfo() {
    bookInfo.value?.let {
        // Copies the reading position from a stored copy so re-inserting does not reset progress.
        AppContainer.appDb().bookDao().getBook(it.bookUrl)?.let { newBook ->
            // 有可能已经在书架中
            it.durChapterPos = newBook.durChapterPos
            it.durChapterTitle = newBook.durChapterTitle
        }
        AppContainer.appDb().bookDao().insert(it)
        PushHelper.subscribeBook(it)
    }
    // Chapters are saved only when loaded; a null list skips them.
    chapters.value?.let {
        AppContainer.appDb().chapterDao().insertChapters(*it.toTypedArray())
    }
    inBookshelf = true
}
