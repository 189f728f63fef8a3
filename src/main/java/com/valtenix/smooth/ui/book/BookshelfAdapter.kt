/*
 * Binds book rows for the bookshelf list, using a grid layout when type is 0 and a list layout
 * otherwise, and fills in the name, cover, VIP marker and a status area for each book. The status
 * area shows a loading indicator while the book's URL is among the presenter view model's
 * runningUrls, and otherwise shows an unread-chapter badge. Grid rows can be partly refreshed
 * through a Bundle payload, while list rows are always fully rebound. Click handling is passed to
 * separate listener objects that receive this adapter and the holder, and they read the item back
 * from the adapter's data.
 */
package com.valtenix.smooth.ui.book

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.valtenix.smooth.databinding.ItemBookshelfGridBinding
import com.valtenix.smooth.databinding.ItemBookshelfListBinding
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder
import com.valtenix.smooth.utils.ViewUtils
import android.preference.PreferenceManager

/**
 * type picks the layout in createBinding and the cast in both convert methods, so it must not
 * change after rows are created. presenter is cast to BookshelfFragment2 in the status helpers, so
 * any other presenter fails there with a cast error.
 */
class BookshelfAdapter(
    val presenter: BookshelfMarker,
    val type: Int
) : BaseBindingAdapter<Any, ViewBinding>(null) {

    override fun convert(holder: VBViewHolder<ViewBinding>, item: Any, payloads: List<Any>) {
        when (type) {
            0 -> {
                holder.binding as ItemBookshelfGridBinding
                item as BookInfo
                // Only the first payload is read, and only if it is a Bundle; with no payload, or
                // any other kind, the grid row is bound in full.
                val p = payloads.getOrNull(0) as? Bundle
                if (p == null) {
                    holder.binding.apply {
                        tvName.text = item.bName
                        ivCover.load(item.displayCover)
                        updateGridStatus(this, item)
                    }
                } else {
                    // Each key present in the Bundle updates only its own view, so a Bundle with
                    // both "name" and "refresh" rewrites the title and the status but leaves the
                    // cover alone. Unknown keys are ignored.
                    p.keySet().map {
                        when (it) {
                            "name" -> {
                                holder.binding.tvName.text = item.bName
                            }
                            "cover" -> {
                                holder.binding.ivCover.load(item.displayCover)
                            }
                            "refresh" -> {
                                updateGridStatus(
                                    holder.binding,
                                    item
                                )
                            }
                        }
                    }
                }
                // The VIP marker and the click listeners are set after both the full path and the
                // partial path, so even a payload-only update leaves them correct for the current
                // item.
                holder.binding.apply {
                    if (item.isVip) {
                        ViewUtils.visible(vipLayout)
                    } else {
                        ViewUtils.gone(vipLayout)
                    }
                }
                holder.itemView.setOnClickListener(BookItemClickListener(this, holder, 0))
                holder.itemView.setOnLongClickListener(BookItemLongClickListener(this, holder, 0))
            }
            else -> {
                // The list layout ignores payloads and rebinds every field each time.
                holder.binding as ItemBookshelfListBinding
                item as BookInfo
                holder.binding.tvName.text = item.bName
                holder.binding.tvAuthor.text = item.author
                holder.binding.tvRead.text = item.durChapterTitle
                holder.binding.tvLast.text = item.latestChapterTitle
                holder.binding.ivCover.load(item.displayCover)
                holder.binding.apply {
                    if (item.isVip) {
                        ViewUtils.visible(vipLayout)
                    } else {
                        ViewUtils.gone(vipLayout)
                    }
                }
                updateListStatus(holder.binding, item)
            }
        }
    }

    override fun convert(holder: VBViewHolder<ViewBinding>, item: Any) {
        when (type) {
            0 -> {
                holder.binding as ItemBookshelfGridBinding
                item as BookInfo
                holder.binding.tvName.text = item.bName
                holder.binding.ivCover.load(item.displayCover)
                holder.binding.apply {
                    if (item.isVip) {
                        ViewUtils.visible(vipLayout)
                    } else {
                        ViewUtils.gone(vipLayout)
                    }
                }
                updateGridStatus(holder.binding, item)
                holder.itemView.setOnClickListener(BookItemClickListener(this, holder, 1))
                holder.itemView.setOnLongClickListener(BookItemLongClickListener(this, holder, 1))
            }
            else -> {
                holder.binding as ItemBookshelfListBinding
                item as BookInfo
                holder.binding.tvName.text = item.bName
                holder.binding.tvAuthor.text = item.author
                holder.binding.tvRead.text = item.durChapterTitle
                holder.binding.tvLast.text = item.latestChapterTitle
                holder.binding.ivCover.load(item.displayCover)
                holder.binding.apply {
                    if (item.isVip) {
                        ViewUtils.visible(vipLayout)
                    } else {
                        ViewUtils.gone(vipLayout)
                    }
                }
                updateListStatus(holder.binding, item)
                // Kind 0 of BookshelfClickListener looks up the book at the holder's position when
                // the click happens and passes it to the fragment's openAudio.
                holder.itemView.setOnClickListener(BookshelfClickListener(0, this, holder))
                holder.itemView.setOnLongClickListener(BookLongPressListener(this, holder, 0))
            }
        }
    }

    /**
     * The binding class chosen here has to match the casts in convert, which are keyed on the same
     * type value.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return when (type) {
            0 -> ItemBookshelfGridBinding.inflate(inflater, parent, false)
            else -> ItemBookshelfListBinding.inflate(inflater, parent, false)
        }
    }

    fun updateGridStatus(w: ItemBookshelfGridBinding, item: BookInfo) {
        val bookUrl = item.bookUrl
        // A book counts as being checked for as long as its URL is in the view model's runningUrls
        // set.
        val isCheckingBook = (presenter as BookshelfFragment2).viewModel.runningUrls.contains(bookUrl)
        if (isCheckingBook) {
            // The badge is made invisible rather than gone, so it keeps its space while the
            // loading view shows.
            ViewUtils.invisible(w.bvUnread)
            w.rlLoading.show()
        } else {
            w.rlLoading.hide()
            // The unread badge is shown unless the "showUnread" preference is explicitly false,
            // because a missing value defaults to true.
            val showUnread = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("showUnread", true)
            if (showUnread) {
                // For example, a book with unreadChapterNum 3 and lastCheckCount 2 shows a
                // highlighted badge of 3, and with lastCheckCount 0 the badge shows 3 without
                // highlighting.
                w.bvUnread.setBadgeCount(item.unreadChapterNum)
                w.bvUnread.setHighlight(item.lastCheckCount > 0)
            } else {
                ViewUtils.invisible(w.bvUnread)
            }
        }
    }

    /**
     * This follows the same rules as updateGridStatus, except that books whose origin is
     * "loc_book" never enter the loading state, even if their URL is in runningUrls.
     */
    fun updateListStatus(x: ItemBookshelfListBinding, item: BookInfo) {
        // local books never show the update-check state
        if (item.origin != "loc_book") {
            val bookUrl = item.bookUrl
            val isCheckingBook = (presenter as BookshelfFragment2).viewModel.runningUrls.contains(bookUrl)
            if (isCheckingBook) {
                ViewUtils.invisible(x.bvUnread)
                x.rlLoading.show()
                // The early return keeps the loading view on and the badge hidden, and skips the
                // preference lookup.
                return
            }
        }
        x.rlLoading.hide()
        val showUnread = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("showUnread", true)
        if (showUnread) {
            x.bvUnread.setHighlight(item.lastCheckCount > 0)
            x.bvUnread.setBadgeCount(item.unreadChapterNum)
        } else {
            ViewUtils.invisible(x.bvUnread)
        }
    }
}
