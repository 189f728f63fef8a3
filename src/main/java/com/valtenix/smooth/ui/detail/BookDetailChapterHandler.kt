/*
 * Reacts to values delivered to the chapter list fragment, with the action code picking the
 * branch. Action 0 marks a cached chapter as local only when it belongs to the book currently
 * shown, then redraws just that row. Action 1 shows a book's title from a coroutine. Any other
 * code replaces the whole list and then scrolls to the current chapter.
 */
package com.valtenix.smooth.ui.detail

import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.BookInfo
import kotlinx.coroutines.launch

class BookDetailChapterHandler(
	val fragment: ChapterListFragment,
	val action: Int
) : Function1<Any?, Any?> {
	override fun invoke(it: Any?): Any? {
		when (action) {
			0 -> {
				val cache = it as BookChapter
				val vm = fragment.viewModel
				val bookInfo = vm.bookInfo.value
				if (bookInfo != null) {
					val bookUrl = bookInfo.bookUrl
					if (bookUrl != null && cache.bookUrl == bookUrl) {
						// 章节属于当前书时，记录其文件名并更新显示
						fragment.adapter.localFileNames.add(cache.getFileName())
						fragment.adapter.notifyItemChanged(cache.index, true) // 只刷新这一项
					}
				}
			}
			1 -> {
				val book = it as BookInfo
				fragment.launch {
					fragment.showBookTitle(book)
				}
			}
			else -> {
				fragment.adapter.setList(it as List<BookChapter>)
				fragment.mLayoutManager.scrollToPositionWithOffset(fragment.chapterIndex, 0)
			}
		}
		return Unit
	}
}
