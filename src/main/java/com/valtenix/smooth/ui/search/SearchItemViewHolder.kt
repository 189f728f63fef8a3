/*
 * Holds one search result row. On creation it anchors the book content's top to the bottom of the
 * constraint anchor view, before any data is bound.
 */
package com.valtenix.smooth.ui.search

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.valtenix.smooth.databinding.ItemSearchBinding

class SearchItemViewHolder(
    val adapter: SearchResultAdapter,
    val binding: ItemSearchBinding
) : RecyclerView.ViewHolder(binding.root) {
    init {
        val bookLayout = binding.bookLayout
        val bookContent = bookLayout.bookContent
        val lp = bookContent.layoutParams as ConstraintLayout.LayoutParams
        lp.topToBottom = bookLayout.constraintAnchor.id
        bookContent.layoutParams = lp
    }
}
