/*
 * Writes the book's current chapter position to the database, keyed by its bookUrl.
 */
package com.valtenix.smooth.service

import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.BookInfo

internal suspend fun saveChapterPosition(bookInfo: BookInfo) {
    appDb.bookDao().updateChapterPos(bookInfo.bookUrl, bookInfo.durChapterPos)
}
