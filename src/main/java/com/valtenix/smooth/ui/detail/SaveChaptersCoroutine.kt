/*
 * Stores preserved, swaps its chapters for loadedChapters, and deletes previous only when its
 * bookUrl differs, so no stale book row remains.
 */
package com.valtenix.smooth.ui.detail

import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.BookInfo

private suspend fun saveChaptersCoroutine(
    preserved: BookInfo,
    loadedChapters: List<BookChapter>,
    previous: BookInfo,
) {
    appDb.bookDao().insert(preserved)
    appDb.chapterDao().deleteByBookUrl(preserved.bookUrl)
    appDb.chapterDao().insertChapters(*loadedChapters.toTypedArray())
    if (previous.bookUrl != preserved.bookUrl) {
        appDb.bookDao().delete(previous)
    }
}
