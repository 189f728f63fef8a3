/*
 * Observer for FeedListActivity. The type 0 instance receives item lists from itemsData, and the
 * type 1 instance receives state codes from messageData. Codes 1, 2 and 3 control the empty view,
 * and 5 to 8 drive the load-more footer. Any other code, such as 4 from ReportLoadErrorCoroutine,
 * shows an error layout.
 */
package com.valtenix.smooth.ui.feedback

import com.valtenix.smooth.R
import app.core.ViewClickHandler

// Type 0 shows the loaded feed list; any other type maps a load state code to adapter changes.
class FeedListStateObserver(private val type: Int, private val activity: FeedListActivity) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        when (type) {
            0 -> {
                // The unchecked cast throws if a null or non-list value is delivered.
                val it = state as MutableList<Any>
                activity.adapter.setNewData(it)
            }
            else -> when (state as Int?) {
                1 -> {
                    // Data is cleared so that the inflated view_empty layout is what the list
                    // shows.
                    activity.adapter.setNewData(null)

                    val emptyView =
                        activity.layoutInflater.inflate(R.layout.view_empty, activity.binding.rlvFeed, false)
                    activity.adapter.setEmptyView(emptyView)

                    activity.adapter.isUseEmpty = true
                }

                2 -> {
                    activity.adapter.isUseEmpty = true
                }

                3 -> {
                    activity.adapter.isUseEmpty = false
                }

                // Posted before a next-page request starts.
                5 -> {
                    activity.adapter.loadMoreModule.isEnableLoadMore = true
                }

                6 -> {
                    activity.adapter.loadMoreModule.loadMoreComplete()
                }

                // Posted when a page comes back shorter than pageSize, so no further loads are
                // offered.
                8 -> {
                    activity.adapter.loadMoreModule.loadMoreEnd()
                }

                7 -> {
                    activity.adapter.loadMoreModule.loadMoreFail()
                }

                else -> {
                    // Error state: data is cleared and a tappable error layout becomes the empty
                    // view, with clicks going to ViewClickHandler with code 7.
                    activity.adapter.setNewData(null)
                    activity.adapter.setEmptyView(
                        activity.layoutInflater.inflate(
                            R.layout.common_error_layout, activity.binding.rlvFeed, false,
                        ).apply {
                            setOnClickListener(ViewClickHandler(activity, 7))
                        },
                    )
                    activity.adapter.isUseEmpty = true
                }
            }
        }
    }
}
