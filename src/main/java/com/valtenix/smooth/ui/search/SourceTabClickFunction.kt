/*
 * Handles a source-tab tap. It pages the pager to that source's page when found, then updates the
 * view model's selected tab, cancels its search job and refreshes the UI.
 */
package com.valtenix.smooth.ui.search


class SourceTabClickFunction(private val receiver: Any?) :
    (SearchSourceTab) -> Unit {
    // 切换到被点击的来源页，并在选中来源变化时刷新。
    override fun invoke(tab: SearchSourceTab) {
        val activity = receiver as SearchActivity
        val id = tab.id
        val position = activity.tabAdapter.value.findTabPosition(id)
        // A negative position means no page has that id, and the pager stays put.
        if (position >= 0) {
            activity.createBinding().vpResult.setCurrentItem(position, true)
        }
        val viewModel = activity.viewModel
        // Tapping the already-selected tab only scrolls; nothing is cancelled or refreshed.
        if (id == viewModel.selectedTabId) {
            return
        }
        viewModel.selectedTabId = id
        viewModel.searchJob?.cancel(null)
        viewModel.refreshUi()
    }
}
