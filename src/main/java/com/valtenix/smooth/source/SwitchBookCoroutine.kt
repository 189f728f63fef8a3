/*
 * Writes a source switch to the database: it stores the new book, replaces its chapters and
 * removes the old record. It opens no transaction itself.
 */
package com.valtenix.smooth.source

import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.room.appDb

class SwitchBookCoroutine(
    private val switchedBook: BookInfo,
    private val loadedChapters: List<BookChapter>,
    private val previous: BookInfo,
) {
    fun run() {
        appDb.bookDao().insert(switchedBook)
        // Old chapters under the new URL are cleared first, so switching to the same URL does not
        // mix stale and new chapters.
        appDb.chapterDao().deleteByBookUrl(switchedBook.bookUrl)
        appDb.chapterDao().insertChapters(*loadedChapters.toTypedArray())
        // When the URL is unchanged, deleting previous would erase the book and chapters just
        // written.
        if (previous.bookUrl != switchedBook.bookUrl) {
            appDb.bookDao().delete(previous)
            appDb.chapterDao().deleteByBookUrl(previous.bookUrl)
        }
    }
}
