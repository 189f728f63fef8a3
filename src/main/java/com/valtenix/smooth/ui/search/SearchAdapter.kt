/*
 * Fills the shared book row layout from search results with the cover, name, description, author
 * with hours, category, score and VIP badge. A tap calls the result's own onItemClicked, so each
 * result decides what happens when it is opened.
 */
package com.valtenix.smooth.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import com.valtenix.smooth.databinding.ItemBookCommonBinding
import com.valtenix.smooth.model.resp.SearchResp
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder
import com.valtenix.smooth.utils.hide
import com.valtenix.smooth.utils.show
import module.AdapterModule

class SearchAdapter : BaseBindingAdapter<SearchResp, ItemBookCommonBinding>(null), AdapterModule {

    override fun convert(holder: VBViewHolder<ItemBookCommonBinding>, item: SearchResp) {
        with(holder.binding) {
            coverImage.load(item.coverImageUrl)
            nameText.text = item.bName
            descriptionText.text = item.bDes
            // For example, a duration of 12 renders as the author name followed by " · 12h".
            authorText.text =  "${item.bAuthor} · ${item.duration}h"
            categoryText.text = item.bType
            scoreText.text = item.score
            // Both branches set visibility because rows are recycled and could otherwise keep the
            // badge from an earlier VIP item.
            if (item.isVip) {
                vipLayout.show()
            } else {
                vipLayout.hide()
            }

            holder.itemView.setOnClickListener {
                item.onItemClicked()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemBookCommonBinding {
        return ItemBookCommonBinding.inflate(inflater, parent, false)
    }
}
