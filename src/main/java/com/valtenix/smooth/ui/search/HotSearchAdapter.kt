/*
 * Shows the hot search terms as a ranked list. Each row gets its 1-based rank, the term text
 * passed through StringUtils.convert, and a click listener built with code 11. The first three
 * rows have a red rank and a visible hot icon, and later rows use the summary colour with the icon
 * hidden. Row bindings are built by hand from the inflated layout.
 */
package com.valtenix.smooth.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.valtenix.smooth.R
import com.valtenix.smooth.ui.book.BookshelfClickListener
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder
import com.valtenix.smooth.utils.StringUtils
import com.valtenix.smooth.utils.ViewUtils
import com.valtenix.smooth.databinding.RlvItemHotBinding

class HotSearchAdapter(val owner: SearchContract) :
    BaseBindingAdapter<String, RlvItemHotBinding>(null) {

    override fun convert(holder: VBViewHolder<RlvItemHotBinding>, item: String) {
        // Both branches set the colour and the icon visibility because a recycled holder keeps
        // whatever the previous row set.
        if (holder.layoutPosition < 3) {
            holder.binding.tvNum.setTextColor(context.resources.getColor(R.color.md_red_400))
            ViewUtils.visible(holder.binding.ivHot)
        } else {
            holder.binding.tvNum.setTextColor(context.resources.getColor(R.color.tv_text_summary))
            ViewUtils.gone(holder.binding.ivHot)
        }
        // The rank is shown 1-based, so position 0 reads "1".
        holder.binding.tvNum.text = "${holder.layoutPosition + 1}"
        val keyword = StringUtils.convert(item)
        holder.binding.tvLabel.text = keyword
        holder.itemView.setOnClickListener(BookshelfClickListener(11, this, holder))
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): RlvItemHotBinding {
        val view: View = inflater.inflate(R.layout.rlv_item_hot, parent, false)
        // id of the first child view that could not be found
        var id = R.id.iv_hot
        val ivHot = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_hot)
        if (ivHot != null) {
            // Before each lookup, id is moved to the view about to be checked, so the exception
            // below names the first view that is missing.
            id = R.id.tv_label
            val tvLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_label)
            if (tvLabel != null) {
                id = R.id.tv_num
                val tvNum = ViewBindings.findChildViewById<TextView>(view, R.id.tv_num)
                if (tvNum != null) {
                    return RlvItemHotBinding(view as LinearLayout, ivHot, tvLabel, tvNum)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
