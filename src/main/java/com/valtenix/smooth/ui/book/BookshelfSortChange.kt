package com.valtenix.smooth.ui.book

import androidx.core.content.edit
import kotlinx.coroutines.launch
import android.preference.PreferenceManager
import android.content.Context
import android.icu.text.Collator
import android.icu.util.ULocale
import com.valtenix.smooth.room.entities.BookInfo

/**
 * Orders shelf books as the "bookshelfSort" preference says (0 when unset): 1 newest chapter first,
 * 2 by name in Simplified Chinese collation, 3 by manual order; any other value puts the latest read first.
 */
fun sortBooks(context: Context, books: List<BookInfo>): List<BookInfo> =
    when (PreferenceManager.getDefaultSharedPreferences(context).getInt("bookshelfSort", 0)) {
        1 -> books.sortedByDescending { it.latestChapterTime }
        2 -> books.sortedWith(compareBy(Collator.getInstance(ULocale.SIMPLIFIED_CHINESE)) { it.name })
        3 -> books.sortedBy { it.order }
        else -> books.sortedByDescending { it.durChapterTime }
    }

class BookshelfSortChange(
    @JvmField val sort: Int,
    @JvmField val previousSort: Int,
    @JvmField val fragment: BookshelfFragment
) : Function0<Unit> {
    override fun invoke() {
        // An unchanged choice neither writes the preference nor reloads any page.
        if (sort != previousSort) {
            // 保存排序方式
            PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).edit {
                putInt("bookshelfSort", sort)
            }
            // 刷新全部列表
            fragment.childFragmentManager.fragments
                .filterIsInstance<BookshelfFragment2>()
                .forEach {
                    // Pages without a view are skipped; cancelling the previous job first leaves
                    // only one load running per page.
                    if (it.view != null) {
                        it.loadJob?.cancel()
                        it.loadJob = it.launch { it.loadBooks() }
                    }
                }
        }
    }
}
