/*
 * Binds each BookInfo to a list-style bookshelf row: name, author, current chapter title,
 * broadcast text, cover and VIP marker. Taps go back through BookItemCallback, where a click opens
 * the audio player and a long click opens details. A shared status step shows either a loading
 * spinner or an unread badge. It reads the running URL set from the fragment's view model, so the
 * callback given to the constructor has to be a BooksFragment.
 */
package com.valtenix.smooth.ui.book

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.valtenix.smooth.config.AppConfig
import com.valtenix.smooth.databinding.ItemBookshelfListBinding
import com.valtenix.smooth.room.entities.BookInfo
import com.weldera.common.utils.VBViewHolder
import com.valtenix.smooth.utils.gone
import com.valtenix.smooth.utils.invisible
import com.valtenix.smooth.utils.visible

class BooksAdapterList(private val callBack: BookItemCallback) :
    BaseBooksAdapter<ItemBookshelfListBinding>() {

    /**
     * Full bind: fills every field and also installs the click listeners, which the payload bind
     * leaves as they are.
     */
    override fun convert(
        holder: VBViewHolder<ItemBookshelfListBinding>,
        item: BookInfo,
    ) {
        with(holder.binding) {
            tvName.text = item.bName
            tvAuthor.text = item.bAuthor
            tvRead.text = item.durChapterTitle
            tvLast.text = item.broadcast

            ivCover.load(item.displayCover)
            if (item.isVip) {
                vipLayout.visible()
            } else {
                vipLayout.invisible()
            }
            
            updateStatus(this, item)

            // The item is looked up by the holder's position at click time
            holder.itemView.setOnClickListener {
                callBack.openAudioPlayer(getItem(holder.layoutPosition))
            }
            holder.itemView.setOnLongClickListener {
                callBack.openDetail(getItem(holder.layoutPosition))
                // Returning true consumes the long press, so the plain click listener does not
                // fire as well.
                true
            }
        }
    }

    /**
     * Payload bind: refreshes the same fields as the full bind but sets no listeners.
     */
    override fun convert(
        holder: VBViewHolder<ItemBookshelfListBinding>,
        item: BookInfo,
        payloads: List<Any>
    ) {
        with(holder.binding) {
            tvName.text = item.bName
            tvAuthor.text = item.bAuthor
            tvRead.text = item.durChapterTitle
            tvLast.text = item.broadcast

            ivCover.load(item.displayCover)
            if (item.isVip) {
                vipLayout.visible()
            } else {
                vipLayout.invisible()
            }
            
            updateStatus(this, item)
        }
    }

    private fun updateStatus(binding: ItemBookshelfListBinding, book: BookInfo) {
        // Local books never show the spinner; any other book shows it, with the badge hidden,
        // while its bookUrl is in runningUrls.
        if (book.origin != "loc_book" && 
            (callBack as BooksFragment).viewModel.runningUrls.contains(book.bookUrl)) {
            binding.bvUnread.gone()
            binding.rlLoading.show()
        } else {
            binding.rlLoading.hide()
             val showUnread = AppConfig.showUnread
             if (showUnread) {
                 // Example: lastCheckCount 2 and unreadChapterNum 7 give a highlighted badge
                 // reading 7, while lastCheckCount 0 leaves the badge unhighlighted.
                 binding.bvUnread.setHighlight(book.lastCheckCount > 0)
                 binding.bvUnread.setBadgeCount(book.unreadChapterNum)
             } else {
                 binding.bvUnread.gone()
             }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ViewBinding =
        ItemBookshelfListBinding.inflate(inflater, parent, false)
}
