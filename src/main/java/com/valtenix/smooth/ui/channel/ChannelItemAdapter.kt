/*
 * Binds list rows for one of four layouts, chosen once by the constructor's viewType rather than
 * per item. createBinding inflates the layout and convert fills it, both switching on the same
 * value, so every list item must be the class its branch casts to, or the cast throws. Values 0
 * and 2 share the common book row but fill author and category differently, 1 shows feed entries
 * and any other value shows orders.
 */
package com.valtenix.smooth.ui.channel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.module.LoadMoreModule
import com.valtenix.smooth.R
import com.valtenix.smooth.model.resp.BookListResp
import com.valtenix.smooth.model.resp.FeedResp
import com.valtenix.smooth.model.resp.OrderResp
import com.valtenix.smooth.ui.vip.VipClickListener
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder
import com.valtenix.smooth.utils.ViewUtils.gone
import com.valtenix.smooth.utils.ViewUtils.visible
import common.AppInfo
import com.valtenix.smooth.databinding.ItemBookCommonBinding
import com.valtenix.smooth.databinding.ItemFeedBinding
import com.valtenix.smooth.databinding.ItemOrderBinding
import java.util.Date

/**
 * 多种布局的RecyclerView Adapter
 */
class ChannelItemAdapter(
    val viewType: Int,
    list: ArrayList<Any>,
) : BaseBindingAdapter<Any, ViewBinding>(list), LoadMoreModule {

    override fun convert(holder: VBViewHolder<ViewBinding>, item: Any) {
        when (viewType) {
            0 -> with(holder) {
                val book = item as BookListResp
                val binding = holder.binding as ItemBookCommonBinding
                binding.coverImage.load(book.coverImageUrl)
                binding.nameText.text = book.bName
                binding.descriptionText.text = book.bDes
                binding.authorText.text = book.bAuthor
                // With at least one label the text is the first label, a middle dot and the end
                // status; a null or empty label list shows only the status.
                if (book.appBookLabels != null && book.appBookLabels.size > 0) {
                    binding.categoryText.text =
                        "${book.appBookLabels[0].bLabel} · ${book.endStatus}"
                } else {
                    binding.categoryText.text = book.endStatus.toString()
                }
                // Both branches are set because rows are recycled; only making the badge visible
                // would leave it on reused rows for non-VIP books.
                if (book.isVip) visible(binding.vipLayout) else gone(binding.vipLayout)
                binding.scoreText.text = book.score
                // This branch passes 0 and the viewType 2 branch passes 1; that is the only
                // difference between their listeners.
                itemView.setOnClickListener(BookClickListener(itemView, book, 0))
            }
            1 -> with(holder) {
                val feed = item as FeedResp
                val binding = holder.binding as ItemFeedBinding
                binding.des.text = context.getString(R.string.my_feed, feed.content)
                binding.reply.text = context.getString(R.string.reply, feed.getBReply())
                binding.time.text = AppInfo.dateFormat.format(Date(feed.createTime))
            }

            2 -> with(holder) {
                val book = item as BookListResp
                val binding = holder.binding as ItemBookCommonBinding
                // 设置封面和其他信息
                binding.coverImage.load(book.coverImageUrl)
                binding.nameText.text = book.bName
                binding.descriptionText.text = book.bDes
                // The author line appends the duration in hours, e.g. author Lee with duration 3
                // shows "Lee · 3h".
                binding.authorText.text = book.bAuthor + " · " + book.duration + "h"
                binding.categoryText.text = book.bType
                binding.scoreText.text = book.score
                if (book.isVip) visible(binding.vipLayout) else gone(binding.vipLayout)
                itemView.setOnClickListener(BookClickListener(itemView, book, 1))
            }
            else -> with(holder) {
                val order = item as OrderResp
                val binding = holder.binding as ItemOrderBinding
                // The order title is the commodity name followed by its creation time in
                // parentheses, formatted with the shared AppInfo date format.
                binding.name.text = "${order.commodityName} (${
                    AppInfo.dateFormat.format(order.createTime)
                })"
                binding.des.text = "OrderId: ${order.orderId}"
                binding.money.text = order.price
                itemView.setOnClickListener(VipClickListener(0))
            }
        }
    }

    /**
     * This must map each viewType to the binding class convert casts to; changing one side alone
     * breaks the cast.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding = when (viewType) {
        0 -> ItemBookCommonBinding.inflate(inflater, parent, false)
        1 -> ItemFeedBinding.inflate(inflater, parent, false)
        2 -> ItemBookCommonBinding.inflate(inflater, parent, false)
        else -> ItemOrderBinding.inflate(inflater, parent, false)
    }

    companion object {
        const val TYPE_BOOK = 0
    }
}
