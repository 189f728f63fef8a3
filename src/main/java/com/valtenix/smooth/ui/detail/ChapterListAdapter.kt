/*
 * Binds chapter rows for the detail fragment. Each row is coloured and checked according to the
 * fragment's current chapter index, and shown as local when the book is local or when the
 * chapter's file name is in the adapter's own set. That set is filled from outside as chapters are
 * cached, and each row's click goes to a shared bookshelf listener with code 5.
 */
package com.valtenix.smooth.ui.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.valtenix.smooth.R
import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.ui.book.BookshelfClickListener
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder
import com.valtenix.smooth.utils.visible
import com.valtenix.smooth.utils.visibleIf
import com.valtenix.smooth.databinding.ItemCListBinding
import kotlin.math.min

class ChapterListAdapter(val fragment: BookDetailMarker) :
	BaseBindingAdapter<BookChapter, ItemCListBinding>(null) {

	/** 已缓存到本地的章节文件名 */
	val localFileNames = HashSet<String>()

	override fun convert(holder: VBViewHolder<ItemCListBinding>, item: BookChapter) {
		val b = holder.binding
		// The marker must be a ChapterListFragment, because this cast throws for any other type.
		val chapterList = fragment as ChapterListFragment
		// The index is capped at the item count; for example, a chapter index of 120 with 80 items
		// becomes 80, so only an item whose index is 80 would be selected.
		val currentIndex = min(chapterList.chapterIndex, chapterList.adapter.itemCount)
		val isSelected = currentIndex == item.index
		val vm = chapterList.viewModel.bookInfo.value
		val isLocal = (vm?.isLocalBook == true) || localFileNames.contains(item.getFileName())

		if (isSelected) {
			b.tvChapterName.setTextColor(context.getColor(R.color.accent))
		} else {
			b.tvChapterName.setTextColor(context.getColor(R.color.primaryText))
		}
		b.tvChapterName.text = item.getDisplayTitle()

		val t = item.tag
		if (!t.isNullOrEmpty()) {
			b.tvTag.text = item.tag
		}
		b.tvTag.visibleIf(!t.isNullOrEmpty())
		b.tvChapterName.paint.isFakeBoldText = isLocal
		// Non-local rows show the cloud icon, while the selected row always shows the check icon
		// whether or not it is local.
		b.ivChecked.setImageResource(R.drawable.ic_outline_cloud_24)
		b.ivChecked.visibleIf(!isLocal)
		if (isSelected) {
			b.ivChecked.setImageResource(R.drawable.ic_check)
			b.ivChecked.visible()
		}


		holder.itemView.setOnClickListener(
			BookshelfClickListener(
				5,
				this,
				holder
			)
		)
	}

	override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
		return ItemCListBinding.inflate(inflater, parent, false)
	}
}
