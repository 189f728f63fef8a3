package com.valtenix.smooth.source

import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.BookInfo

/** Where a book's details and chapters come from: the backend or a rule book source. */
interface BookSource {
    suspend fun fetchBookInfo(book: BookInfo): BookInfo
    suspend fun loadChapters(book: BookInfo): List<BookChapter>
}
