package com.valtenix.smooth.ui.detail

import app.database.migration.AppContainer
import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.BookInfo

private suspend fun saveChaptersCoroutine(
    preserved: BookInfo,
    loadedChapters: List<BookChapter>,
    previous: BookInfo,
) {
    AppContainer.instance().bookDao().insert(preserved)
    // Old chapters are cleared before inserting, so the stored list is replaced and never merged.
    AppContainer.instance().chapterCache().deleteByBookUrl(preserved.bookUrl)
    AppContainer.instance().chapterCache().insertChapters(*loadedChapters.toTypedArray())
    // The previous entry is deleted only when its URL changed, so a same-URL save never removes
    // the book just saved.
    if (previous.bookUrl != preserved.bookUrl) {
        AppContainer.instance().bookDao().delete(previous)
    }
}
