package com.valtenix.smooth.ui.book

import android.content.Context
import ads.events.ContextHelper
import com.hjq.bar.TitleBar
import com.valtenix.smooth.R

/**
 * The shelf's "more" menu: edit opens the tidy screen, check update refreshes every shelf book.
 */
class BookshelfMenu(context: Context, fragment: BookshelfFragment) {
    val items = listOf(
        MenuItem2(context.getString(R.string.bookshelf_menu_edit)) { BookshelfMenuAction(fragment, 0).invoke() },
        MenuItem2(context.getString(R.string.check_update)) { BookshelfMenuAction(fragment, 1).invoke() },
    )
}

fun TitleBar.showPopupMenu(menu: BookshelfMenu) =
    ContextHelper.create(context).showBookshelfMenu(rightView, menu.items)
