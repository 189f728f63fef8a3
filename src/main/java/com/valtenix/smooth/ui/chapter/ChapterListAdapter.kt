package com.valtenix.smooth.ui.chapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valtenix.smooth.R
import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.ui.book.BookshelfClickListener
import com.valtenix.smooth.utils.BaseBindingAdapter
import com.weldera.common.utils.VBViewHolder
import databinding.RewardAdManager
import kotlin.math.min

class ChapterListAdapter(private val host : ChapterMarker) :
	BaseBindingAdapter(null) {



	override fun convert(holder: BaseViewHolder, item: Any?) {
		val holder = holder as VBViewHolder
		val chapter = item as BookChapter
		// Cached state comes from file names the activity loads on IO. Until they arrive, every
		// row shows as not cached.
		val chapterDownloaded = cachedFileNames.contains(chapter.fileName)
		val binding = (holder.binding as RewardAdManager)

		// The host must be a ChapterActivity; any other ChapterMarker makes this cast throw.
		val activity = host as ChapterActivity
		// The index is capped at the row count. For example, with currentChapterIndex 250 and 120
		// rows, 120 is compared with chapter.index.
		val currIndex = min(activity.currentChapterIndex, activity.adapter.itemCount)
		val isCurr = currIndex == chapter.index
		binding.tvChapterName.text = chapter.getDisplayTitle()

		val sv = binding.sv
		val tvTitle = binding.tvChapterName
		val container = binding.container
		// The current-chapter styling wins over cached state. Every branch sets the background,
		// text and marker colours, so a recycled row keeps none from an earlier bind.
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

	override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RewardAdManager =
		RewardAdManager.inflate(inflater, parent, false)
	val cachedFileNames = HashSet<String>()
}
