/*
 * Loads a chosen candidate's book and chapters into the view model, passing the switching flag on
 * to loadBookInfo. When switching, BookSwitcher derives them from the current book and the
 * candidate; otherwise the rule book provider loads the candidate's detail.
 */
package com.valtenix.smooth.ui.detail

import com.dalravik.sourceengine.SourceSearchBook
import com.valtenix.smooth.source.BookSourceFactory
import com.valtenix.smooth.source.BookSwitcher
import kotlinx.coroutines.CoroutineScope

class SwitchSourceCoroutine(
    private val switching: Boolean,
    private val viewModel: BookDetailViewModel,
    private val candidate: SourceSearchBook
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Switching while no current book is set falls back to a fresh detail load.
        val loadedBook = if (switching && viewModel.bookInfo.value != null) {
            val switched = BookSwitcher.switchBook(
                viewModel.bookInfo.value ?: throw IllegalArgumentException("Required value was null."),
                candidate
            )
            Pair(switched.book, switched.chapters)
        } else {
            BookSourceFactory.getRuleBookProvider().loadSearchBookDetail(candidate)
        }
        val (book, chapters) = loadedBook
        viewModel.loadBookInfo(book, chapters, switching)
    }
}
