/*
 * Reacts to event-bus values for a BookshelfFragment2, and the constructor's kind picks which
 * event it handles. Kind 0 gets a book URL and swaps the matching row for the book stored in the
 * database. Kind 1 redraws the whole list. Any other kind shows or hides noBookLayout based on the
 * login state.
 */
package com.valtenix.smooth.ui.book

import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.User
import com.valtenix.smooth.utils.ViewUtils
import config.ConstantBase

class BookListObserver(
    private val fragment: BookshelfFragment2,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val bookUrl = p1 as String
                val adapter = fragment.adapter
                // This is a linear scan over every row that stops at the first row whose bookUrl
                // matches, so only one row is updated even if the URL appears twice.
                for (i in 0 until adapter.itemCount) {
                    val bookInfo = adapter.data[i] as com.valtenix.smooth.room.entities.BookInfo?
                    if (bookInfo?.bookUrl == bookUrl) {
                        // The row takes the stored book, so the refreshed chapter counts and new-chapter mark show.
                        appDb.bookDao().getBook(bookUrl)?.let { adapter.data[i] = it }
                        // The payload lets the adapter do a partial rebind of just this row
                        // instead of a full redraw.
                        adapter.notifyItemChanged(i, listOf(Pair("refresh", null)))
                        break
                    }
                }
            }
            1 -> {
                val s = p1 as String
                // Every row is redrawn whatever the string holds.
                fragment.adapter.notifyDataSetChanged()
            }
            else -> {
                val user: User = p1 as User
                val binding = fragment.binding
                // The User value only routes the call into this branch, and the layout's
                // visibility depends only on ConstantBase.isLoggedIn().
                if (ConstantBase.isLoggedIn()) {
                    ViewUtils.visible(binding.noBookLayout)
                } else {
                    ViewUtils.gone(binding.noBookLayout)
                }
            }
        }
    }
}
