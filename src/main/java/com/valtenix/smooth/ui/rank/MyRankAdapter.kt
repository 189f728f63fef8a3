/*
 * Binds BookListResp items into the shared book card with cover, name, description, author with
 * hours, category, score and a VIP badge, and gives each row a BookClickListener. It also takes in
 * the library's LoadMoreModule so the list can add more rows at its end.
 */
package com.valtenix.smooth.ui.rank

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.valtenix.smooth.databinding.ItemBookCommonBinding
import com.valtenix.smooth.model.resp.BookListResp
import com.valtenix.smooth.ui.channel.BookClickListener
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder
import com.valtenix.smooth.utils.gone
import com.valtenix.smooth.utils.show
import com.chad.library.adapter.base.module.LoadMoreModule

class MyRankAdapter : BaseBindingAdapter<BookListResp, ItemBookCommonBinding>(), LoadMoreModule {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return ItemBookCommonBinding.inflate(inflater, parent, false)
    }

    override fun convert(holder: VBViewHolder<ItemBookCommonBinding>, item: BookListResp) {
        holder.binding.apply {
            coverImage.load(item.coverImageUrl)
            nameText.text = item.bName
            descriptionText.text = item.bDes
            // Joins author and duration, so author "A" with duration 12 reads "A · 12h".
            authorText.text = "${item.bAuthor} · ${item.duration}h"
            categoryText.text = item.bType
            scoreText.text = item.score
            if (item.isVip) {
                vipLayout.show()
            } else {
                vipLayout.gone()
            }
        }
        // A new listener is built on every bind, so it carries this row's current item rather than
        // one left from a recycled row.
        holder.itemView.setOnClickListener(BookClickListener(holder.itemView, item, 1))
    }
}
