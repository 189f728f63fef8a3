/*
 * Applies ChannelActivity's LiveData updates to its adapter. Type 0 receives the whole accumulated
 * book list and either appends the unseen tail or replaces the list; any other type receives a
 * load-state code that toggles the empty view or drives the load-more module.
 */
package com.valtenix.smooth.ui.channel

import com.valtenix.smooth.R
import com.valtenix.smooth.model.resp.BookListResp

class ChannelStateHandler(val activity: ChannelActivity, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        when (type) {
            0 -> {
                val newData = data as List<Any>
                val dataCount = activity.adapter.data.size
                // Appends only past page 1 with a non-empty adapter and a list no shorter than
                // shown; e.g. with 20 shown, receiving 30 adds items 20 to 29 and receiving 20
                // adds nothing, while receiving 15, or any list on page 1, replaces everything via
                // setList.
                if (activity.viewModel.page != 1 && dataCount != 0 && newData.size >= dataCount) {
                    if (newData.size > dataCount) {
                        // Append only the items that are not shown yet
                        val adapter = activity.adapter
                        val addedData: Collection<Any> = newData.subList(dataCount, newData.size)
                        adapter.data.addAll(addedData)
                        adapter.notifyItemRangeInserted(adapter.data.size - addedData.size, addedData.size)
                        if (adapter.data.size == addedData.size) {
                            adapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    activity.adapter.setList(newData)
                }
            }

            else -> {
                // A null or unlisted code falls to the error branch.
                val errorType = data as Int?
                when (errorType) {
                    2 -> {
                        activity.adapter.isUseEmpty = true
                    }

                    3 -> {
                        activity.adapter.isUseEmpty = false
                    }

                    // 5 re-enables load-more, 6 ends one page with more possible, 8 means no pages
                    // remain, and 7 shows a failed load.
                    5 -> {
                        activity.adapter.loadMoreModule.isEnableLoadMore = true
                    }

                    6 -> {
                        activity.adapter.loadMoreModule.loadMoreComplete()
                    }

                    8 -> {
                        activity.adapter.loadMoreModule.loadMoreEnd()
                    }

                    7 -> {
                        activity.adapter.loadMoreModule.loadMoreFail()
                    }

                    else -> {
                        // The error view replaces the list; tapping it calls loadData, which shows
                        // the loading view and requests the first page again.
                        activity.adapter.setList(null)
                        activity.adapter.setEmptyView(
                            activity.layoutInflater
                                .inflate(
                                    R.layout.common_error_layout,
                                    activity.binding.recyclerView,
                                    false
                                )
                                .apply { setOnClickListener { activity.loadData() } })
                        activity.adapter.isUseEmpty = true
                    }
                }
            }
        }
    }
}
