/*
 * Scrolls the chapter list on a click, chosen by the action code. Code 0 goes to the first row,
 * code 1 to the last row when there is at least one, and any other code to the current chapter,
 * each with zero offset.
 */
package com.valtenix.smooth.ui.detail

import android.view.View

class ChapterScrollClickListener(
	val fragment: ChapterListFragment,
	val action: Int
) : View.OnClickListener {
	override fun onClick(view: View) {
		when (action) {
			0 -> {
				fragment.mLayoutManager.scrollToPositionWithOffset(0, 0)
			}
			1 -> {
				if (fragment.adapter.itemCount > 0) {
					fragment.mLayoutManager.scrollToPositionWithOffset(fragment.adapter.itemCount - 1, 0)
				}
			}
			else -> {
				fragment.mLayoutManager.scrollToPositionWithOffset(fragment.chapterIndex, 0)
			}
		}
	}
}
