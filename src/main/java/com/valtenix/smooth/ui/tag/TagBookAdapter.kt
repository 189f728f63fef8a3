/*
 * Binds BookListResp items into the common book row, filling in cover, name, description, author
 * with duration, category, score and a VIP badge. It implements LoadMoreModule so TagActivity can
 * drive paging through adapter.loadMoreModule.
 */
package com.valtenix.smooth.ui.tag

import com.chad.library.adapter.base.module.LoadMoreModule
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valtenix.smooth.R
import com.valtenix.smooth.model.resp.BookListResp
import com.valtenix.smooth.ui.channel.BookClickListener
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.valtenix.smooth.utils.hide
import com.valtenix.smooth.utils.show
import com.weldera.common.utils.VBViewHolder
import com.valtenix.smooth.databinding.ItemBookCommonBinding

class TagBookAdapter :
    BaseBindingAdapter<BookListResp, ItemBookCommonBinding>(), LoadMoreModule {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemBookCommonBinding {
        return ItemBookCommonBinding.bind(
            inflater.inflate(R.layout.item_book_common, parent, false)
        )
    }

    override fun convert(holder: VBViewHolder<ItemBookCommonBinding>, item: BookListResp) {
        val binding = (holder as VBViewHolder<ItemBookCommonBinding>).binding
        val bookBean = item as BookListResp

        binding.coverImage.load(bookBean.coverImageUrl)
        binding.nameText.text = bookBean.bName
        binding.descriptionText.text = bookBean.bDes
        binding.authorText.text =
            "${bookBean.bAuthor} · ${bookBean.duration}h"

        binding.categoryText.text = bookBean.bType
        binding.scoreText.text = bookBean.score
        // Both branches are needed because rows are recycled: a row that showed the badge for a
        // VIP book must hide it for the next non-VIP one.
        if (bookBean.isVip) {
            binding.vipLayout.show()
        } else {
            binding.vipLayout.hide()
        }

        val itemView = holder.itemView
        // The listener is set again on every bind, so a recycled row always refers to the book it
        // now shows.
        itemView.setOnClickListener(BookClickListener(itemView, bookBean, 2))

    }


}
