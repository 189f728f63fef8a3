/*
 * Handles three kinds of click on the book detail screen, chosen by the action code. Action 0
 * saves the loaded book, and does nothing if none is loaded. Action 1 adds the book to the
 * bookshelf or removes it, passing the view model a refresher built with a different code for each
 * direction. Any other code opens a popup for switching source, which needs at least two
 * candidates and shows a toast otherwise.
 */
package com.valtenix.smooth.ui.detail

import android.view.View
import android.widget.PopupMenu
import com.valtenix.smooth.R
import toast.ToastUtils

class BookDetailClickHandler(
	val activity: BookDetailActivity,
	val action: Int
) : View.OnClickListener {
	override fun onClick(view: View) {
		when (action) {
			0 -> {
				val value = activity.viewModel.bookInfo.value
				if (value != null) activity.saveBook(value)
			}
			1 -> {
				if (activity.viewModel.inBookshelf) {
					activity.viewModel.removeFromBookshelf(BookDetailRefresher(activity, 0))
				} else {
					activity.viewModel.addToBookshelf(BookDetailRefresher(activity, 1))
				}
			}
			else -> {
				val allSources = activity.viewModel.sourceCandidates.value.orEmpty()
				if (allSources.size < 2) {
					ToastUtils.show(activity, R.string.source_no_switchable)
				} else {
					val current = activity.viewModel.bookInfo.value
					val popup = PopupMenu(activity, view)
					allSources.forEachIndexed { idx, source ->
						val title = if (source.sourceUrl == current?.origin && source.bookUrl == current?.bookUrl) {
							activity.getString(R.string.source_current_format, source.sourceName)
						} else {
							source.sourceName
						}
						// Each item's id and order are both its list index, so the listener, which
						// is given the same allSources list, can map a chosen id back to its
						// candidate.
						popup.menu.add(0, idx, idx, title)
					}
					popup.setOnMenuItemClickListener(
						SourceMenuItemClickListener(
							allSources,
							activity
						)
					)
					popup.show()
				}
			}
		}
	}
}
