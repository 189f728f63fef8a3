/*
 * Divider for vertical lists that swaps in the ic_divider drawable when that resource loads; if it
 * returns null, the default divider stays.
 */
package com.valtenix.smooth.utils

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.valtenix.smooth.R

class VerticalDivider(context: Context) : DividerItemDecoration(context, RecyclerView.VERTICAL) {
    init {
        ContextCompat.getDrawable(context, R.drawable.ic_divider)?.let { setDrawable(it) }
    }
}
