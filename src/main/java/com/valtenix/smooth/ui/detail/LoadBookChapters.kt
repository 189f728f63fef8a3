/*
 * Picks the source's chapter list over the stored one when it is non-empty, saves only a remote
 * list, and posts the updated book, chapters and status 3 to the view model.
 */
package com.valtenix.smooth.ui.detail

import androidx.room.withTransaction
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.source.BookSourceFactory
import com.valtenix.smooth.room.appDb

class LoadBookChapters(
    private val book: BookInfo,
    private val viewModel: BookDetailViewModel
) {
    suspend operator fun invoke() {
        val db = appDb

        val localChapters = db.chapterDao().getChapters(book.bookUrl)
        // Falls back to the stored chapters when the source fails or returns nothing
        val remoteChapters = runCatching { BookSourceFactory.provider(book).loadChapters(book) }.getOrNull()
        val chapters = if (remoteChapters.isNullOrEmpty()) localChapters else remoteChapters
        // error throws IllegalStateException, so nothing is posted or saved when neither list has
        // any chapters.
        if (chapters.isEmpty()) {
            error("书源目录为空: ${book.originName}")
        }
        // Keeps the reading position valid for the new list: an index of 120 with 100 chapters
        // becomes 99, and a negative index becomes 0.
        val durChapterIndex = book.durChapterIndex.coerceIn(0, chapters.lastIndex)
        val updatedBook = book.copy(
            totalChapterNum = chapters.size,
            durChapterIndex = durChapterIndex,
            setNumber = chapters.size
        )
        if (!remoteChapters.isNullOrEmpty()) {
            // One transaction, so the book never ends up with its old chapters deleted and the new
            // ones missing.
            db.withTransaction {
                db.bookDao().insert(updatedBook)
                db.chapterDao().deleteByBookUrl(book.bookUrl)
                db.chapterDao().insertChapters(*chapters.toTypedArray())
            }
        }
        viewModel.bookInfo.postValue(updatedBook)
        viewModel.chapters.postValue(chapters)
        viewModel.loadStatus.postValue(3)
    }
}
