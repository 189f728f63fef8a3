package com.valtenix.smooth.ui.book

import androidx.core.content.edit
import kotlinx.coroutines.launch
import android.preference.PreferenceManager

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
