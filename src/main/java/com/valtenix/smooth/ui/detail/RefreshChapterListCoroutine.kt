/*
 * Marks every row changed, passing true as the bind payload.
 */
package com.valtenix.smooth.ui.detail

internal fun ChapterListFragment.refreshChapterList() {
    adapter.notifyItemRangeChanged(0, adapter.itemCount, true)
}
