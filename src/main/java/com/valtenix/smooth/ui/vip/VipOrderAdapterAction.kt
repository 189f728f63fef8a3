/*
 * Applies view-model output to OrderActivity's adapter. Type 0 reads the parameter as a state code
 * and switches the empty view or the load-more footer. Any other type replaces the adapter's list
 * with the parameter. The codes match those the order-page functions post: for example, a first
 * load posts 2 and then 3 (empty view off) or 1 (empty view on).
 */
package com.valtenix.smooth.ui.vip

import com.valtenix.smooth.R

class VipOrderAdapterAction(val type: Int,
    val activity: OrderActivity
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        when (type) {
            0 -> {
                val v = param as Int?
                with(activity) {
                    // 1: empty list, 2/3: toggle the empty view, 5-8: load-more states, anything else: error view
                    when (v) {
                        // The list is cleared before the empty view is set, so only the view_empty
                        // layout is shown.
                        1 -> {
                            adapter.setList(null)
                            // The view is inflated against bookRecyclerView with attach false, so
                            // the parent's layout params apply but the adapter adds the view.
                            adapter.setEmptyView(
                                layoutInflater.inflate(
                                    R.layout.view_empty,
                                    binding.bookRecyclerView,
                                    false
                                )
                            )
                            adapter.isUseEmpty = true
                        }
                        2 -> {
                            adapter.isUseEmpty = true
                        }
                        3 -> {
                            adapter.isUseEmpty = false
                        }
                        5 -> {
                            adapter.loadMoreModule.loadMoreToLoading()
                        }
                        6 -> {
                            adapter.loadMoreModule.loadMoreComplete()
                        }
                        8 -> {
                            adapter.loadMoreModule.loadMoreEnd()
                        }
                        7 -> {
                            adapter.loadMoreModule.loadMoreFail()
                        }
                        else -> {
                            // Covers state 4 from a failed first load, null, and any code not
                            // listed.
                            adapter.setList(null)
                            val view = layoutInflater.inflate(
                                R.layout.common_error_layout,
                                binding.bookRecyclerView,
                                false
                            )
                            // Tapping the error view loads the first page again.
                            view.setOnClickListener {
                                loadOrders()
                            }
                            adapter.setEmptyView(view)
                            adapter.isUseEmpty = true
                        }
                    }
                }
            }
            else -> {
                // The parameter is taken as the order list, such as the mList set on
                // orderLiveData, and it replaces the adapter's data.
                val list = param as List<Any>
                activity.adapter.setList(list)
            }
        }
    }
}
