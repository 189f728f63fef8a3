package com.valtenix.smooth.ui.tag

import adaptermodule.LoadMoreSupport
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valtenix.smooth.R
import com.valtenix.smooth.model.resp.BookListResp
import com.valtenix.smooth.ui.chapters.ChaptersActivity
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.valtenix.smooth.utils.hide
import com.valtenix.smooth.utils.show
import com.weldera.common.utils.VBViewHolder
import databinding.ItemBookCommonBinding

class TagBookAdapter :
    BaseBindingAdapter(), LoadMoreSupport {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemBookCommonBinding {
        return ItemBookCommonBinding.bind(
            inflater.inflate(R.layout.item_book_common, parent, false)
        )
    }

    /**
     * Items must be BookListResp and holders VBViewHolder of ItemBookCommonBinding, otherwise the
     * casts throw.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        val binding = (holder as VBViewHolder<ItemBookCommonBinding>).binding
        val bookBean = item as BookListResp

        binding.coverImage.loadCover(bookBean.coverImageUrl)
        binding.bookName.text = bookBean.bName
        binding.bookDesc.text = bookBean.bDes
        binding.bookAuthor.text =
            "${bookBean.bAuthor} · ${bookBean.duration}h"

        binding.bookType.text = bookBean.bType
        binding.bookScore.text = bookBean.score
        // Both branches set visibility because holders are reused; without hide, a recycled row
        // could keep a stale VIP label.
        if (bookBean.isVip) {
            binding.vipLabel.show()
        } else {
            binding.vipLabel.hide()
        }

        val itemView = holder.itemView
        itemView.setOnClickListener {
            ChaptersActivity.open(itemView, bookBean)
        }

    }


}
