/*
 * Binds plain strings to hot-search rows, numbering each row from its adapter position and
 * colouring the number and showing the hot icon only for the top three. Labels are rendered from
 * HTML, and a tap hands the clicked text to the callback.
 */
package com.valtenix.smooth.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valtenix.smooth.R
import com.valtenix.smooth.databinding.RlvItemHotBinding
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder
import com.valtenix.smooth.utils.hide
import extensions.htmlText
import com.valtenix.smooth.utils.show

class HotAdapter(val callback: HotItemCallback) : BaseBindingAdapter<String, RlvItemHotBinding>(null) {
    override fun convert(holder: VBViewHolder<RlvItemHotBinding>, item: String) {
        with(holder.binding) {
            // The first three entries are highlighted
            if (holder.layoutPosition < 3) {
                tvNum.setTextColor(context.resources.getColor(R.color.md_red_400))
                ivHot.show()
            } else {
                tvNum.setTextColor(context.resources.getColor(R.color.tv_text_summary))
                ivHot.hide()
            }
            // Positions are zero-based, so row 0 shows "1" and row 2 shows "3".
            tvNum.text = (holder.layoutPosition + 1).toString()
            tvLabel.text = item.htmlText()
            holder.itemView.setOnClickListener {
                // The item is looked up by position when the tap happens, so the callback gets
                // whatever string occupies that row at that moment.
                callback.onItemClick(getItem(holder.layoutPosition))
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): RlvItemHotBinding {
        return RlvItemHotBinding.inflate(inflater, parent, false)
    }
}
