/*
 * Fills the book detail screen from values delivered to the activity, with the action code picking
 * the branch. Action 0 binds a remote book response, covering the VIP badge, status, up to five
 * labels and a pager keyed by channel id. Action 1 does the same for rule books only, hiding the
 * badge and labels and showing the source instead. Action 2 refreshes the source text, action 3
 * maps an integer to a state of the refresh view, and any other code styles the tab layout.
 * Actions 0 and 1 both end by updating the collect button.
 */
package com.valtenix.smooth.ui.detail

import android.view.View
import com.angcyo.tablayout.DslTabLayoutConfig
import com.valtenix.smooth.R
import com.valtenix.smooth.model.resp.BookInfoResp
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.utils.gone
import com.valtenix.smooth.utils.visible

class BookDetailUpdateHandler(
	val activity: BookDetailActivity,
	val action: Int
) : Function1<Any?, Unit> {
	override fun invoke(p1: Any?) {
		when (action) {
			0 -> {
				val it = p1 as BookInfoResp
				activity.createBinding().ivBook.load(it.coverImageUrl)
				activity.createBinding().tvName.text = it.bName
				activity.createBinding().tvBroadcast.text = activity.getString(R.string.broadcast, it.bBroadcast)
				activity.createBinding().title.setTitle(it.bName)
				activity.createBinding().tvDes.text = it.bDes
				
				// 显示或隐藏VIP图标
				if (it.isVip){
					activity.createBinding().vipLayout.findViewById<View>(R.id.iv_vip)!!.visible()
				}else{
					activity.createBinding().vipLayout.findViewById<View>(R.id.iv_vip)!!.gone()
				}
				
				// 以下取值未被使用
				it.bookChannelId.toString()
				it.channelName
				
				// 在tv_status中显示完结状态和时长
				activity.createBinding().tvStatus.text = "${it.endStatus} · ${it.duration}h"
				
				// 设置标签
				val labels = it.appBookLabels
				if (labels != null) {
					// At most five labels are shown; for example, eight labels pass subList(0, 5),
					// which holds the first five at indices 0 to 4.
					if (labels.size > 5) {
						activity.createBinding().labeled.setLabels(labels.subList(0, 5))
					} else {
						activity.createBinding().labeled.setLabels(labels)
					}
				}
				
				// 隐藏来源显示
				activity.createBinding().tvSource.gone()
				
				// 设置ViewPager（使用频道ID）
				val channelId = it.bookChannelId
				// The pager key is the channel id as a string, and the same id also goes to the
				// fragment factory.
				activity.setupViewPager(channelId.toString(), TypeFragmentFactory(channelId))
				activity.updateCollectButton()
			}
			1 -> {
				val it = p1 as BookInfo
				// Books that are not rule books are skipped here, so none of the fields are
				// overwritten for them.
				if (!it.isRuleBook) return
				activity.createBinding().ivBook.load(it.displayCover)
				activity.createBinding().tvName.text = it.bName
				activity.createBinding().title.setTitle(it.bName)
				activity.createBinding().tvBroadcast.text = activity.getString(R.string.author_show, it.bAuthor)
				activity.createBinding().tvDes.text = it.displayIntro ?: ""
				
				// 隐藏VIP图标
				val vipIcon = activity.createBinding().vipLayout.findViewById<View>(R.id.iv_vip)!!
				vipIcon.gone()
				activity.createBinding().labeled.gone()
				// A serial book shows the loading label and any other book the end label, each
				// combined with the total chapter count through a format string.
				val statusLabel = if (it.isSerial) R.string.book_loading2 else R.string.book_end
				val statusText = activity.getString(statusLabel)
				activity.createBinding().tvStatus.text = activity.getString(
					R.string.source_chapter_count_format,
					statusText,
					it.totalChapterNum
				)
				
				// 显示来源显示区域
				activity.createBinding().tvSource.visible()
				activity.updateSourceText(it)
				
				// 设置ViewPager（使用分类名称）
				val category = it.categoryName
				// Unlike action 0, the pager key here is the category name prefixed with "rule:".
				activity.setupViewPager("rule:$category", androidx.room.u0_2(category, 11))
				activity.updateCollectButton()
			}
			2 -> {
				// The method returns early when no book is loaded or the book is not a rule book,
				// so the source text is refreshed only for rule books.
				val book = activity.viewModel.bookInfo.value ?: return
				if (!book.isRuleBook) return
				activity.updateSourceText(book)
			}
			3 -> {
				// Payload 2 sets state 0 from any other state, payload 3 moves only from state 0
				// to state 1, and null or any other value sets state 2. Each change is skipped
				// when the view already has the target state; for example, payload 3 while in
				// state 2 leaves it unchanged.
				when (p1 as Int?) {
					2 -> {
						if (activity.createBinding().refresh.state != 0) {
							activity.createBinding().refresh.changeState(0)
						}
					}
					3 -> {
						if (activity.createBinding().refresh.state == 0) {
							activity.createBinding().refresh.changeState(1)
						}
					}
					else -> {
						activity.createBinding().refresh.let {
							if (it.state != 2) {
								it.changeState(2)
							}
						}
					}
				}
			}
			else -> {
				// Any other action receives the tab layout config and sets its flags and the primary and
				// secondary text colours.
				val it = p1 as DslTabLayoutConfig
				it.tabEnableGradientScale = false
				it.tabEnableTextColor = true
				it.tabEnableTextBold = true
				it.tabSelectColor = activity.getColor(R.color.primaryText)
				it.tabDeselectColor = activity.getColor(R.color.secondaryText)
			}
		}
		return
	}
}
