/*
 * Sets chapterIndex and the locate label with a one-based position, so index 4 of 20 reads
 * "(5/20)", then loads cache files on IO.
 */
package com.valtenix.smooth.ui.detail

import com.valtenix.smooth.room.entities.BookInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun ChapterListFragment.showBookTitle(book: BookInfo) {
    chapterIndex = book.durChapterIndex
    binding.chapterLocate.text = book.let {
        book.durChapterTitle + "(${book.durChapterIndex + 1}/${book.totalChapterNum})"
    }
    launch(Dispatchers.IO) {
        loadChapters(book)
    }

}
