/*
 * Binds each ReadRecord row with its book name, a reading time built from day, hour, minute and
 * second parts, the cover, and a VIP badge. It also wires a remove click and a row click through
 * BookshelfClickListener kinds 1 and 2. createBinding inflates the row layout and looks up each
 * required child view in a fixed order, and it throws with the resource name of the first one
 * missing.
 */
package com.valtenix.smooth.ui.book

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.valtenix.smooth.R
import com.valtenix.smooth.databinding.ItemReadRecordBinding
import com.valtenix.smooth.room.entities.ReadRecord
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder
import com.valtenix.smooth.utils.ViewUtils
import com.valtenix.smooth.widget.CoverImageView

class ReadRecordAdapter(
    val fragment: RecordFragment
) : BaseBindingAdapter<ReadRecord, ItemReadRecordBinding>(null) {

    override fun convert(holder: VBViewHolder<ItemReadRecordBinding>, item: ReadRecord) {
        val vh = holder
        val itemBinding = vh.binding
        val record = item

        val bookName = record.getBName()
        itemBinding.tvBookName.text = bookName
        // readTime is treated as milliseconds, as the divisors below show.
        val readTime = record.readTime

        // For example, 90061000 ms splits into 1 day, 1 hour, 1 minute and 1 second, giving
        // "1天1小时1分钟1秒". Any part that is zero is left out.
        val days = readTime / 86400000
        val hours = (readTime % 86400000) / 3600000
        val minutes = (readTime % 3600000) / 60000
        val seconds = (readTime % 60000) / 1000

        var result = (if (days > 0) "${days}天" else "") +
                (if (hours > 0) "${hours}小时" else "") +
                (if (minutes > 0) "${minutes}分钟" else "") +
                (if (seconds > 0) "${seconds}秒" else "")
        // Times under one second, and negative values, make every part zero or less, so this
        // fallback is shown instead of an empty label.
        if (result.isBlank()) result = "0秒"
        itemBinding.tvReadTime.text = result

        val coverUrl = record.url
        itemBinding.ivBook.load(coverUrl)

        // A new listener holding the current record is set on every bind, so a recycled row never
        // acts on its previous record.
        itemBinding.tvRemove.setOnClickListener(BookshelfClickListener(1, this, record))

        if (record.isVip()) {
            ViewUtils.visible(itemBinding.vipLayout)
        } else {
            ViewUtils.gone(itemBinding.vipLayout)
        }

        vh.itemView.setOnClickListener(BookshelfClickListener(2, fragment, record))
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.item_read_record, parent, false)

        // destroyTag always holds the id being looked up, so after a failed lookup it names the
        // missing view. The order is iv_book, tv_book_name, tv_read_time, tv_remove, vip_layout.
        var destroyTag = R.id.iv_book

        val ivBookView = ViewBindings.findChildViewById<View>(view, destroyTag) as CoverImageView?
        if (ivBookView != null) {
            destroyTag = R.id.tv_book_name

            val tvBookNameView = ViewBindings.findChildViewById<View>(view, destroyTag) as TextView?
            if (tvBookNameView != null) {
                destroyTag = R.id.tv_read_time

                val tvReadTimeView = ViewBindings.findChildViewById<View>(view, destroyTag) as TextView?
                if (tvReadTimeView != null) {
                    destroyTag = R.id.tv_remove

                    val tvRemoveView = ViewBindings.findChildViewById<View>(view, destroyTag) as TextView?
                    if (tvRemoveView != null) {
                        destroyTag = R.id.vip_layout

                        val vipLayoutView = ViewBindings.findChildViewById<View>(view, destroyTag) as FrameLayout?
                        if (vipLayoutView != null) {
                            // The cast requires the root of item_read_record to be a
                            // ConstraintLayout.
                            return ItemReadRecordBinding(view as ConstraintLayout, ivBookView, tvBookNameView, tvReadTimeView, tvRemoveView, vipLayoutView)
                        }
                    }
                }
            }
        }

        // getResourceName returns the full "package:id/name" form, so the exception message says
        // exactly which view is absent.
        val resourceName = view.resources.getResourceName(destroyTag)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
