/*
 * Binds each LikeBook row to its cover, title and author views, and opens
 * BookIntroductionUIActivity with the book's URL when the row is tapped.
 */
package com.valtenix.smooth.ui.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.valtenix.smooth.databinding.ItemLikeItemBinding
import com.valtenix.smooth.model.resp.LikeBook
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder

class LikeAdapter : BaseBindingAdapter<LikeBook, ItemLikeItemBinding>(null) {

    override fun convert(holder: VBViewHolder<ItemLikeItemBinding>, item: LikeBook) {
        holder.binding.apply {
            cover.load(item.coverImageUrl)
            bookName.text = item.bName
            author.text = item.bAuthor
        }
        // A new listener is set on every bind, so a recycled row opens the book it currently
        // shows.
        holder.itemView.setOnClickListener {
            context.start<BookIntroductionUIActivity>(BOOK_URL to item.bookUrl)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        return ItemLikeItemBinding.inflate(inflater, parent, false)
    }
}
