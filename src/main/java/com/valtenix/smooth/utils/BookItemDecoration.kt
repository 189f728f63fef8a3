/*
 * Sets horizontal insets for grid items. Position 0 gets spacing on both sides, and later items
 * fill four columns that all get the same total inset.
 */
package com.valtenix.smooth.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BookItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.left = spacing
            outRect.right = spacing
        } else {
            val range = spanCount
            // With spacing 16, itemSpacing is 20. Columns 0 to 3 get left 16, 12, 8, 4 and right
            // 4, 8, 12, 16, so each item totals 20 and both outer edges get 16.
            val itemSpacing = (range + 1) * spacing / range
            // Subtracting 1 makes column counting start after the position-0 item.
            val col = (position - 1) % range
            outRect.left = spacing * (col + 1) - col * itemSpacing
            outRect.right = itemSpacing * (col + 1) - spacing * (col + 1)
        }
    }

    val spanCount = 4
}
