/*
 * Shows each BookListResp as a row in the item_audio binding, with its name, its cover loaded from
 * the URL and a VIP badge that is shown or hidden for each item.
 */
package com.valtenix.smooth.ui.play

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.valtenix.smooth.databinding.ItemAudioBinding
import com.valtenix.smooth.model.resp.BookListResp
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder
import com.valtenix.smooth.utils.gone
import com.valtenix.smooth.utils.show

class AudioAdapter : BaseBindingAdapter<BookListResp, ItemAudioBinding>() {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return ItemAudioBinding.inflate(inflater, parent, false)
    }

    override fun convert(holder: VBViewHolder<ItemAudioBinding>, item: BookListResp) {
        holder.binding.apply {
            tvBookName.text = item.bName
            ivBook.load(item.coverImageUrl)
            // Both branches are needed because rows are recycled: a row reused after a VIP book
            // would otherwise keep its badge.
            if (item.isVip) {
                vipLayout.show()
            } else {
                vipLayout.gone()
            }
        }
        holder.itemView.setOnClickListener { }
    }
}
