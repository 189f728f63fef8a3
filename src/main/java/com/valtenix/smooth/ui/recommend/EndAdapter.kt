/*
 * Renders each EndRank as a compact card with only its cover, name and author. Unlike EndAdapter1,
 * which takes the same data type, it sets no category, status, duration or VIP badge.
 */
package com.valtenix.smooth.ui.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.valtenix.smooth.databinding.ItemLikeItemBinding
import com.valtenix.smooth.model.resp.EndRank
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder

class EndAdapter : BaseBindingAdapter<EndRank, ItemLikeItemBinding>() {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return ItemLikeItemBinding.inflate(inflater, parent, false)
    }

    override fun convert(holder: VBViewHolder<ItemLikeItemBinding>, item: EndRank) {
        holder.binding.apply {
            cover.load(item.coverImageUrl)
            bookName.text = item.bName
            author.text = item.bAuthor
        }
        holder.itemView.setOnClickListener { }
    }
}
