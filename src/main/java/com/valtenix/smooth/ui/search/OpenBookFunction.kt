/*
 * Opens the detail screen for a tapped result. It gathers every candidate, across all source
 * states that have a source, whose BookKeyUtils key matches that of the item's first candidate. It
 * orders them and passes them to BookDetailActivity as JSON, along with the platform book id when
 * one exists.
 */
package com.valtenix.smooth.ui.search

import android.content.Intent
import com.dalravik.sourceengine.SourceSearchBook
import com.valtenix.smooth.source.BookKeyUtils
import com.valtenix.smooth.ui.detail.BookDetailActivity
import com.google.gson.Gson

class OpenBookFunction(private val receiver: Any?) :
    (SearchBookItem2) -> Unit {
    // 打开书籍详情，并附带同一本书在各来源中的候选列表。
    override fun invoke(item: SearchBookItem2) {
        val activity = receiver as SearchActivity
        val searchViewModel = activity.viewModel
        val firstBook: SourceSearchBook? = item.sourceCandidates.firstOrNull()
        // The list is empty only when the item has no candidates, because the other branch always
        // starts with firstBook.
        val candidates: List<SourceSearchBook> = if (firstBook == null) {
            emptyList()
        } else {
            val key = BookKeyUtils.buildKey(firstBook)
            val sameBooks = searchViewModel.sourceStates.values
                .filter { it.source != null }
                .flatMap { it.resultsByUrl.values }
                .flatMap { it.sourceCandidates }
                .filter { BookKeyUtils.buildKey(it) == key }
            // If no stored result shares the key, firstBook alone is used.
            val books = if (sameBooks.isEmpty()) listOf(firstBook) else sameBooks
            // The order comes from SourceSearchComparator, built from a response-time comparator
            // and the view model's sourceBooks.
            val sortedBooks = books.sortedWith(
                SourceSearchComparator(compareBy<SourceSearchBook> { it.responseTimeMs }, searchViewModel.sourceBooks)
            )
            val preferredBook = sortedBooks.first()
            preferredBook.name
            preferredBook.author
            preferredBook.coverUrl
            preferredBook.intro
            preferredBook.kind
            // firstBook always stays at the head. Entries with its sourceUrl and bookUrl are
            // dropped, so sorted [B, A], where A matches firstBook, becomes [A, B].
            listOf(firstBook) + sortedBooks.filterNot {
                it.sourceUrl == firstBook.sourceUrl && it.bookUrl == firstBook.bookUrl
            }
        }
        val intent = Intent(activity, BookDetailActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val platformBookId = item.platformBookId
        if (platformBookId != null) {
            intent.putExtra("bookId", platformBookId)
        }
        if (candidates.isNotEmpty()) {
            intent.putExtra("sourceCandidates", Gson().toJson(candidates))
        }
        activity.startActivity(intent)
    }
}
