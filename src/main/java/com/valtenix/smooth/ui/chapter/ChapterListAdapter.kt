/*
 * Binds each BookChapter row and colours it by state. The activity's current chapter gets a red
 * background, title and marker shape. Other rows get a white background, with primary text when
 * the chapter's file name is in cachedFileNames and summary text when it is not.
 */
package com.valtenix.smooth.ui.chapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.valtenix.smooth.R
import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.ui.book.BookshelfClickListener
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder
import com.valtenix.smooth.databinding.ItemChapterListBinding
import kotlin.math.min

class ChapterListAdapter(val host : ChapterMarker) :
	BaseBindingAdapter<BookChapter, ItemChapterListBinding>(null) {



	override fun convert(holder: VBViewHolder<ItemChapterListBinding>, item: BookChapter) {
		val chapter = item
		val chapterDownloaded = cachedFileNames.contains(chapter.getFileName())
		val binding = holder.binding

		// The host is cast to ChapterActivity, so passing any other ChapterMarker throws here.
		val activity = host as ChapterActivity
		// The index is capped at the item count. With 30 items, a stored index of 45 becomes 30,
		// while 12 stays 12 and highlights the row whose chapter.index is 12.
		val currIndex = min(activity.currentChapterIndex, activity.adapter.itemCount)
		val isCurr = currIndex == chapter.index
		binding.chapterName.text = chapter.getDisplayTitle()

		val sv = binding.shape
		val tvTitle = binding.chapterName
		val container = binding.content
		if (isCurr) {
			container
				.setBackgroundColor(context.getColor(R.color.md_red_50))
			tvTitle
				.setTextColor(context.getColor(R.color.md_red_400))

			sv.shapeDrawableBuilder.solidColor = context.getColor(R.color.md_red_400)
			sv.shapeDrawableBuilder.intoBackground()
		} else {
			container.setBackgroundColor(context.getColor(R.color.white))
			if (chapterDownloaded) {
				tvTitle
					.setTextColor(context.getColor(R.color.primaryText))
				sv.shapeDrawableBuilder.solidColor = context.getColor(R.color.primaryText)
				sv.shapeDrawableBuilder.intoBackground()
			} else {
				tvTitle
					.setTextColor(context.getColor(R.color.tv_text_summary))

				sv.shapeDrawableBuilder.solidColor = context.getColor(R.color.tv_text_summary)
				sv.shapeDrawableBuilder.intoBackground()
			}
		}
		holder.itemView.setOnClickListener(
			BookshelfClickListener(4, this, holder)
		)
	}

	override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
		ItemChapterListBinding.inflate(inflater, parent, false)
	/**
	 * Filled by the activity from the book's cache listing. Because it is a set, duplicate names
	 * from repeated loads are kept once.
	 */
	val cachedFileNames = HashSet<String>()
}
