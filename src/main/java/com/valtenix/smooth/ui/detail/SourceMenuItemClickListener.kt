/*
 * Handles picks from the source popup. The item id indexes into candidates, and the view model
 * switches only when the pick differs by source URL or book URL.
 */
package com.valtenix.smooth.ui.detail

import android.view.MenuItem
import android.widget.PopupMenu
import com.dalravik.sourceengine.SourceSearchBook

class SourceMenuItemClickListener(
    val candidates: List<SourceSearchBook>,
    val activity: BookDetailActivity
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // An out-of-range id gives null, so nothing happens; the click is still reported as
        // consumed.
        val candidate = candidates.getOrNull(item.itemId)
        activity.viewModel.apply {
            if (candidate != null && (candidate.sourceUrl != bookInfo.value?.origin || candidate.bookUrl != bookInfo.value?.bookUrl)) {
                loadStatus.value = 2
                launchRequest({ SwitchSourceCoroutine(true, this@apply, candidate)(this) }, { ShowEmptyDetailCoroutine(this@apply)(it) }, showErrorToast = true)
            }
        }
        return true
    }
}
