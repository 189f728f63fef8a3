/*
 * Lists stored books for bulk selection and deletion, and keeps the selection as a set of book
 * URLs instead of row positions. Every selection change rebinds all rows and reports the new count
 * back to the activity. Deletion removes the chosen books from the database and from the adapter's
 * list, then clears the selection.
 */
package com.valtenix.smooth.ui.tidy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valtenix.smooth.databinding.ItemArrangeBookBinding
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.ui.book.BookshelfClickListener
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder

class TidyBookAdapter(val activity: TidyBookActivity) : BaseBindingAdapter<BookInfo, ItemArrangeBookBinding>(null) {
    val selectedUrls = HashSet<String>()

    override fun convert(holder: VBViewHolder<ItemArrangeBookBinding>, item: BookInfo) {
        with(holder.binding) {
            descriptionText.text = item.bName
            val author = item.author
            nameText.apply {
                text = author
                // An empty author hides the view so that no blank line is left.
                visibility = if (item.author.isEmpty()) View.GONE else View.VISIBLE
            }
            coverImage.load(item.coverUrl)
            // A row is drawn as selected whenever its bookUrl is in selectedUrls, so rebinding
            // reflects the set.
            root.isSelected = item.bookUrl in selectedUrls
            root.setOnClickListener(BookshelfClickListener(16, this@TidyBookAdapter, holder))
            authorText.setOnClickListener {
                activity.showDeleteItem(holder)
            }
        }
    }

    /**
     * Empty data never counts as all selected, so selectAll on an empty list adds nothing and
     * reports 0.
     */
    fun isAllSelected() = data.isNotEmpty() && selectedUrls.size == data.size

    fun selectAll() {
        // This toggles the selection: with 5 books all selected it clears to 0, and otherwise it
        // adds every URL, giving 5.
        if (isAllSelected()) selectedUrls.clear() else data.mapTo(selectedUrls) { it.bookUrl }
        notifyDataSetChanged()
        activity.updateSelection(selectedUrls.size)
    }

    fun deleteSelected() {
        val books = data.filter { it.bookUrl in selectedUrls }
        // The database rows are deleted before the in-memory list changes, using the spread
        // operator to pass the filtered books as varargs.
        appDb.bookDao().delete(*books.toTypedArray())
        data.removeAll(books)
        selectedUrls.clear()
        notifyDataSetChanged()
        // The count is 0 because the selection was just cleared.
        activity.updateSelection(0)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemArrangeBookBinding {
        return ItemArrangeBookBinding.inflate(inflater, parent, false)
    }
}
