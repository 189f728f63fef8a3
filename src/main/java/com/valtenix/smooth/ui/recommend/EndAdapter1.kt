/*
 * Shows EndRank items in the same click-item card that ClickAdapter uses. It fills cover, name,
 * bDes in the author field, category, end status and hours, and shows or hides the VIP badge for
 * each item.
 */
package com.valtenix.smooth.ui.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.valtenix.smooth.databinding.ItemClickItemBinding
import com.valtenix.smooth.model.resp.EndRank
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder
import com.valtenix.smooth.utils.gone
import com.valtenix.smooth.utils.show

class EndAdapter1 : BaseBindingAdapter<EndRank, ItemClickItemBinding>() {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return ItemClickItemBinding.inflate(inflater, parent, false)
    }

    override fun convert(holder: VBViewHolder<ItemClickItemBinding>, item: EndRank) {
        holder.binding.apply {
            cover.load(item.coverImageUrl)
            bookName.text = item.bName
            author.text = item.bDes
            category.text = item.bType
            status.text = item.endStatus
            // The raw duration gets an "h" suffix, so 3 reads "3h".
            human.text = "${item.duration}h"
            // Hiding the badge explicitly keeps a recycled row from showing a badge left by an
            // earlier VIP item.
            if (item.isVip) {
                vipLayout.show()
            } else {
                vipLayout.gone()
            }
        }
        holder.itemView.setOnClickListener { }
    }
}
