/*
 * Renders each ThreeBookRespItem as a list row showing up to three numbered book names, the first
 * book's cover and the channel name. Tapping a row opens BookDetailActivity for the item's first
 * book.
 */
package com.valtenix.smooth.ui.channel

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.valtenix.smooth.databinding.ItemTypeBinding
import com.valtenix.smooth.model.resp.ThreeBookRespItem
import com.valtenix.smooth.ui.detail.BookDetailActivity
import com.valtenix.smooth.widget.CoverImageView
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder

class TypeAdapter : BaseBindingAdapter<ThreeBookRespItem, ItemTypeBinding>(null) {

    override fun convert(holder: VBViewHolder<ItemTypeBinding>, item: ThreeBookRespItem) {
        holder.binding.run {
            item.apply {
                // With an empty bookList the row is left blank.
                tvName1.text = ""
                tvName2.text = ""
                tvName3.text = ""
                tvType.text = ""
                // INVISIBLE rather than GONE keeps the cover's space, so rows stay the same
                // height.
                ivBook.visibility = if (bookList.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                if (bookList.isNotEmpty()) {
                    (ivBook as CoverImageView).load(bookList[0].coverImageUrl)
                    tvName1.text = "1.${bookList[0].bName}"
                    tvType.text = bChannel
                    // With two books, for example, only tvName1 and tvName2 get text and tvName3
                    // stays empty.
                    if (bookList.size > 1) {
                        tvName2.text = "2.${bookList[1].bName}"
                    }
                    if (bookList.size > 2) {
                        tvName3.text = "3.${bookList[2].bName}"
                    }
                }

                // A new listener replaces the old one on each bind, so it always uses the current
                // item's bookList.
                holder.itemView.setOnClickListener {
                    if (bookList.isNotEmpty()) {
                        val context = holder.itemView.context
                        // The id is passed as a String under the "bookId" key.
                        context.startActivity(
                            Intent(context, BookDetailActivity::class.java)
                                .putExtra("bookId", bookList[0].bookId.toString())
                        )
                    }
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        // Passing false sizes the view from the parent's layout params without attaching it.
        return ItemTypeBinding.inflate(inflater, parent, false)
    }
}
