/*
 * Pairs the switched book record with its loaded chapters, as returned by BookSwitcher.switchBook.
 */
package com.valtenix.smooth.source

import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.BookInfo

data class SourceBookSwitchResult(
        val book: BookInfo,
        val chapters: List<BookChapter>,
)
