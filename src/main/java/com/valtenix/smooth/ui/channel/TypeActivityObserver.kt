/*
 * Observes TypeActivity data, which is either the book list or a load state depending on type.
 * Type 0 replaces the adapter's rows with the list. Other types read data as an Int state and then
 * toggle or replace the adapter's empty view.
 */
package com.valtenix.smooth.ui.channel

import com.valtenix.smooth.R
import com.valtenix.smooth.model.resp.BookListResp
import app.core.ViewClickHandler

/**
 * 所属 Activity: TypeActivity
 *
 * 观察数据源变化
 */
class TypeActivityObserver(val activity: TypeActivity, val type: Int) : (Any?) -> Unit {

    /**
     * 观察数据源变化
     * @param data 数据源或加载状态
     */
    override operator fun invoke(data: Any?) {
        when (type) {
            0 -> {
                activity.adapter.setList(data as List<BookListResp>?)
            }
            else -> {
                when (data as Int?) {
                    2 -> activity.adapter.isUseEmpty = true
                    3 -> activity.adapter.isUseEmpty = false
                    else -> {
                        // Any state other than 2 or 3, including null, clears the rows and
                        // installs a new error layout as the empty view; clicking it goes to
                        // ViewClickHandler with 6.
                        activity.adapter
                            .setList(null) // 清空数据

                        val v = activity.layoutInflater.inflate(
                            R.layout.common_error_layout,
                            activity.createBinding().recyclerView,
                            false
                        )
                        v.setOnClickListener(ViewClickHandler(activity, 6))
                        activity.adapter.setEmptyView(v)
                        activity.adapter.isUseEmpty = true
                    }
                }
            }
        }
    }
}
