/*
 * Compares list items for RecyclerView diffing. The constructor's type picks the class every item
 * is cast to: 0 for rows, 1 for tab pages, any other value for source tabs. Identity uses the
 * title or id, and content uses full equality. An item of another class throws ClassCastException.
 */
package com.valtenix.smooth.ui.search

import androidx.recyclerview.widget.DiffUtil

class SearchDiffCallback(val type: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> (oldItem as SearchRowBase) == (newItem as SearchRowBase)
            1 -> (oldItem as SearchTabPage) == (newItem as SearchTabPage)
            else -> (oldItem as SearchSourceTab) == (newItem as SearchSourceTab)
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> (oldItem as SearchRowBase).title == (newItem as SearchRowBase).title
            1 -> (oldItem as SearchTabPage).tab.id == (newItem as SearchTabPage).tab.id
            else -> (oldItem as SearchSourceTab).id == (newItem as SearchSourceTab).id
        }
    }
}
