/*
 * Fills the shared book row layout from BookListResp items with the cover, name, description,
 * author with hours, category, score and VIP badge. A tap calls the item's own onItemClicked, so
 * the item decides what happens when it is opened.
 */
package com.valtenix.smooth.ui.tag

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valtenix.smooth.databinding.ItemBookCommonBinding
import com.valtenix.smooth.model.resp.BookListResp
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder
import com.valtenix.smooth.utils.hide
import com.valtenix.smooth.utils.show
import module.AdapterModule

class TagAdapter : BaseBindingAdapter<BookListResp, ItemBookCommonBinding>(null), AdapterModule {

    override fun convert(holder: VBViewHolder<ItemBookCommonBinding>, item: BookListResp) {
        with(holder.binding) {
            coverImage.load(item.coverImageUrl)
            nameText.text = item.bName
            descriptionText.text = item.bDes
            // For example, a duration of 3 renders as the author name followed by " · 3h".
            authorText.text =  "${item.bAuthor} · ${item.duration}h"
            categoryText.text = item.bType
            scoreText.text = item.score
            // Visibility is set in both branches so that a recycled row never keeps a badge from a
            // previous item.
            if (item.isVip) {
                vipLayout.show()
            } else {
                vipLayout.hide()
            }

            val itemView = holder.itemView
            itemView.setOnClickListener {
                item.onItemClicked()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemBookCommonBinding {
        return ItemBookCommonBinding.inflate(inflater, parent, false)
    }
}
