/*
 * Fills the click-item card for each ClickRank with cover, name, bDes in the author field,
 * category, end status and hours, and sets the VIP badge for each item.
 */
package com.valtenix.smooth.ui.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.valtenix.smooth.databinding.ItemClickItemBinding
import com.valtenix.smooth.model.resp.ClickRank
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder
import com.valtenix.smooth.utils.gone
import com.valtenix.smooth.utils.show

class ClickAdapter : BaseBindingAdapter<ClickRank, ItemClickItemBinding>() {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return ItemClickItemBinding.inflate(inflater, parent, false)
    }

    override fun convert(holder: VBViewHolder<ItemClickItemBinding>, item: ClickRank) {
        holder.binding.apply {
            cover.load(item.coverImageUrl)
            bookName.text = item.bName
            author.text = item.bDes
            category.text = item.bType
            status.text = item.endStatus
            // The raw duration gets an "h" suffix, so 8 reads "8h".
            human.text = "${item.duration}h"
            // The badge is set in both branches because recycled rows keep the visibility left by
            // the last item.
            if (item.isVip) {
                vipLayout.show()
            } else {
                vipLayout.gone()
            }
        }
        holder.itemView.setOnClickListener { }
    }
}
