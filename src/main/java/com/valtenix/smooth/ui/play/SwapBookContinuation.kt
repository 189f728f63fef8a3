/*
 * Stops the player, asks BookSwitcher for the replacement, then publishes the new book through
 * PlayManage's shared fields and LiveData before restarting play if needed. Play is therefore
 * started only after bookInfo and the current chapter have been updated.
 */
package com.valtenix.smooth.ui.play

import com.dalravik.sourceengine.SourceSearchBook
import com.valtenix.smooth.model.PlayManage
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.source.SourceBookSwitchResult
import com.valtenix.smooth.source.BookSwitcher

/**
 * Switches the current book to [candidate] and resumes playback
 * if the player was active before the switch.
 */
class SwapBookContinuation(
    private val viewModel: PlaySearchViewModel,
    private val oldBook: BookInfo,
    private val candidate: SourceSearchBook,
) {

    suspend operator fun invoke(): SourceBookSwitchResult {
        // statuses 1 and 5 count as active playback
        val wasPlaying =
            PlayManage.status == 1 ||
            PlayManage.status == 5
        PlayManage.stop(viewModel.context)

        // If switchBook throws, the player has already been stopped and is not restarted, and
        // PlayManage keeps the old book.
        val switchResult = BookSwitcher.switchBook(oldBook, candidate)

        PlayManage.bookInfo = switchResult.book
        PlayManage.inBookshelf = true
        val newBook = switchResult.book
        viewModel.bookName = newBook.bookUrl
        PlayManage.titleData.postValue(newBook.bName)
        PlayManage.coverData.postValue(newBook.displayCover)
        PlayManage.vipStatus.postValue(false)
        PlayManage.upDurChapter(newBook)
        if (wasPlaying) PlayManage.play(viewModel.context)
        return switchResult
    }
}
