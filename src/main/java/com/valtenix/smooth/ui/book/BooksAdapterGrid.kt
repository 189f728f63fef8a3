/*
 * Binds bookshelf grid items: the name, the cover, a VIP mark, an update state shown as either a
 * loading view or an unread badge, and click handlers that pass the book to the BookItemCallback.
 * The full convert rebinds everything. The payload convert rebinds only the parts named by keys of
 * a Bundle in the first payload, and it rebinds name, cover and state when no Bundle is given. VIP
 * visibility and the listeners are reset on both paths.
 */
package com.valtenix.smooth.ui.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.c
import com.bumptech.glide.d_2
import com.valtenix.smooth.databinding.ItemBookshelfGridBinding
import com.valtenix.smooth.room.entities.BookInfo
import com.weldera.common.utils.VBViewHolder
import com.valtenix.smooth.utils.gone
import com.valtenix.smooth.utils.invisible
import com.valtenix.smooth.utils.visible

//网格布局书架的适配器
class BooksAdapterGrid(private val callBack: BookItemCallback) :
    com.valtenix.smooth.ui.book.BaseBooksAdapter<ItemBookshelfGridBinding>() {
    override fun convert(holder: VBViewHolder<ItemBookshelfGridBinding>, item: BookInfo) {
        holder.binding.apply {
            tvName.text = item.bName
            ivCover.load(item.displayCover)
            if (item.isVip) {
                vipLayout.visible()
            } else {
                vipLayout.gone()
            }
            updateItemState(this, item)
            holder.itemView.apply {
                //单击事件
                setOnClickListener {
                    callBack.openAudioPlayer(item)
                }
                //长按事件
                setOnLongClickListener {
                    callBack.openDetail(item)
                    true
                }
            }
        }

    }

    override fun convert(
        holder: VBViewHolder<ItemBookshelfGridBinding>,
        item: BookInfo,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        // Only the first payload is read; a missing or non-Bundle first payload yields null and
        // takes the full-rebind branch.
        val bundle = payloads.getOrNull(0) as? Bundle
        val binding = holder.binding
        binding.apply {
            if (bundle == null) {
                tvName.text = item.bName
                ivCover.load(item.displayCover)
                updateItemState(this, item)
            } else {
                // Each key is handled on its own, so a Bundle holding only "refresh" updates just
                // the loading or badge state, and unknown keys are ignored.
                bundle.keySet().forEach {
                    when (it) {
                        "cover" -> ivCover.load(item.displayCover)
                        "name" -> tvName.text = item.bName
                        "refresh" -> updateItemState(this, item)
                    }
                }
            }
            if (item.isVip) {
                vipLayout.visible()
            } else {
                vipLayout.gone()
            }
            holder.itemView.apply {
                //单击事件
                setOnClickListener {
                    callBack.openAudioPlayer(item)
                }
                //长按事件
                setOnLongClickListener {
                    callBack.openDetail(item)
                    true
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemBookshelfGridBinding {
        // attachToRoot is false because the RecyclerView adds the item view to its parent itself.
        return ItemBookshelfGridBinding.inflate(inflater, parent, false)
    }

    //根据更新状态切换加载动画和未读角标
    private fun updateItemState(
        binding: ItemBookshelfGridBinding,
        item: BookInfo
    ) {
        binding.apply {
            val bookUrl = item.bookUrl
            // callBack must be a BooksFragment here, because the cast reaches its view model's
            // runningUrls to see whether this book's URL is being updated.
            if ((callBack as BooksFragment).viewModel.runningUrls.contains(bookUrl)) {
                bvUnread.invisible()
                rlLoading.show()
            } else {
                rlLoading.hide()
                if (c.t(d_2.o(), "showUnread", true)) {
                    bvUnread.setBadgeCount(item.unreadChapterNum)
                    // The highlight is on only when lastCheckCount is above zero; a count of 0
                    // still shows unreadChapterNum but without the highlight.
                    bvUnread.setHighlight(item.lastCheckCount > 0)
                } else {
                    bvUnread.invisible()
                }
            }
        }
    }

}
