/*
 * Renders BookListResp items as ItemClickItemBinding rows. createBinding inflates the row view,
 * and convert fills in the cover, the text fields, a duration label and the VIP badge. convert
 * then sets a click handler that opens BookInfoActivity with a Book built from the item.
 */
package com.valtenix.smooth.ui.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.valtenix.smooth.databinding.ItemClickItemBinding
import com.valtenix.smooth.model.resp.BookListResp
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder
import com.valtenix.smooth.utils.hide
import com.valtenix.smooth.utils.show

class FindAdapter :
    BaseBindingAdapter<BookListResp, ItemClickItemBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return ItemClickItemBinding.inflate(inflater, parent, false)
    }

    override fun convert(holder: VBViewHolder<ItemClickItemBinding>, item: BookListResp) {
        with(holder.binding) {
            this.cover.setCoverImage(item.coverImageUrl)
            this.bookName.text = item.bName
            this.author.text = item.bDes
            this.category.text = item.bType
            this.status.text = item.endStatus
            // The duration is shown with an "h" suffix, so a duration of 3 appears as "3h".
            this.human.text = "${item.duration}h"
            // Both branches set the visibility, so a recycled row never keeps the badge state of
            // the previous item.
            if (item.isVip) {
                this.vipLayout.show()
            } else {
                this.vipLayout.hide()
            }
            // The listener captures this item, and rebinding a recycled row replaces it with the
            // listener for the new item.
            holder.itemView.setOnClickListener {
                item.run {
                    BookInfoActivity.start(
                        context,
                        Book(bId, bName, coverImageUrl, chapter4Zip)
                    )
                }
            }
        }
    }
}
