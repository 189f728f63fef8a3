/*
 * Routes one observed value to the matching part of the search screen. The kind passed at
 * construction decides which cast is made, so each instance must only observe data of that shape.
 */
package com.valtenix.smooth.ui.search

import com.valtenix.smooth.R
import com.valtenix.smooth.model.resp.Pagination

/**
 * One class serves four observers, chosen by kind: 0 fills the hot-term list, 1 sets the state
 * view, 2 replaces the source tabs, and any other kind replaces the result pages.
 */
class SearchStateHandler(private val activity: SearchActivity, private val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val pagination = data as Pagination<String>
                // At most eight hot terms are shown, so with 12 terms only indices 0–7 appear.
                if (pagination.termsList.size > 8) {
                    activity.resultAdapter.value.setList(pagination.termsList.subList(0, 8))
                } else activity.resultAdapter.value.setList(pagination.termsList)
            }
            1 ->
                when (data as Int?) {
                    1 ->
                        activity.setStateView(
                            activity.layoutInflater.inflate(
                                R.layout.common_no_book,
                                activity.binding.flState,
                                false
                            )
                        )
                    2 ->
                        activity.setStateView(
                            activity.layoutInflater.inflate(
                                R.layout.view_loading,
                                activity.binding.flState,
                                false
                            )
                        )
                    3 -> activity.setStateView(null)
                    else ->
                        activity.setStateView(
                            activity.layoutInflater.inflate(
                                R.layout.common_error_layout,
                                activity.binding.flState,
                                false
                            )
                                .apply {
                                    setOnClickListener(
                                        SearchClickListener(
                                            activity,
                                            0
                                        )
                                    )
                                }
                        )
                }
            2 -> {
                val pages = data as List<SearchSourceTab>
                // toMutableList copies the list, so the adapter never holds the observed list
                // itself.
                activity.sourceTabAdapter.value.setDiffNewData(pages.toMutableList())
            }
            else -> {
                val pages = data as List<SearchTabPage>
                val adapter = activity.tabAdapter.value
                // Once the pages are committed, the pager follows the selected tab, which falls back
                // to "all" when its source is dropped.
                adapter.submitList(pages) {
                    val position = adapter.findTabPosition(activity.viewModel.selectedTabId)
                    // A negative position means the selected tab is absent, and the pager is left
                    // alone. Setting the item only when it differs avoids re-selecting the current
                    // page.
                    if (position >= 0 && activity.binding.vpResult.currentItem != position) {
                        activity.binding.vpResult.setCurrentItem(position, false)
                    }
                }
            }
        }
    }
}
