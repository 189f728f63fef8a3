/*
 * Handles clicks for many unrelated lists and screens through one OnClickListener class, where
 * kind selects the branch and owner and data are cast to the types that branch expects. Most
 * branches either start BookDetailActivity with a "bookId" string extra, or call back into the
 * owning adapter, fragment or activity. Branches that receive a view holder read its
 * layoutPosition when the click happens and look the item up in the owner's data, so the result
 * follows the row's current position and not its position at bind time. A kind paired with the
 * wrong owner or data types fails with a cast error.
 */
package com.valtenix.smooth.ui.book

import android.app.Activity
import android.content.Intent
import android.support.v4.media.session.TaggedCallbackHandler
import android.view.View
import dialog.ConfirmDialog
import app.dialog.SelectableAdapter
import com.valtenix.smooth.R
import com.valtenix.smooth.model.resp.BookListResp
import com.valtenix.smooth.model.resp.ClickRank
import com.valtenix.smooth.model.resp.EndRank
import com.valtenix.smooth.model.resp.HomeBanner
import com.valtenix.smooth.model.resp.LabelRespItem
import com.valtenix.smooth.model.resp.ThreeBookRespItem
import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.room.entities.BookSourceEntity
import com.valtenix.smooth.room.entities.ReadRecord
import com.valtenix.smooth.ui.channel.ChannelActivity
import com.valtenix.smooth.ui.chapter.ChapterActivity
import com.valtenix.smooth.ui.detail.BookDetailActivity
import com.valtenix.smooth.ui.search.SearchActivity
import com.valtenix.smooth.widget.LabelsBar
import com.weldera.common.utils.VBViewHolder
import com.valtenix.smooth.ui.search.SearchSourceTabAdapter
import com.valtenix.smooth.ui.source.SourceListAdapter
import com.valtenix.smooth.ui.search.SearchSourceTab
import com.valtenix.smooth.ui.search.SearchBookItem2
import com.valtenix.smooth.ui.search.HotSearchAdapter
import com.valtenix.smooth.ui.recommend.BannerImageAdapter
import com.valtenix.smooth.ui.search.SearchBookListAdapter
import com.valtenix.smooth.ui.channel.ChannelAdapter
import com.valtenix.smooth.ui.chapter.ChapterListAdapter
import com.valtenix.smooth.ui.detail.ChapterListFragment
import com.valtenix.smooth.ui.detail.ChapterListAdapter as DetailChapterListAdapter
import com.valtenix.smooth.ui.tidy.TidyBookAdapter
import toast.ToastUtils
import com.weldera.common.utils.VBViewHolder as CommonVBViewHolder

class BookshelfClickListener(val kind: Int, val owner: Any?, val data: Any?): View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            0 -> {
                // The holder's current layoutPosition indexes the adapter's data, so the lookup
                // reflects any moves made since the row was bound.
                val h = data as VBViewHolder<*>
                val p = h.layoutPosition
                val self = owner as BookshelfAdapter
                val item = self.data[p] as BookInfo
                val f = self.presenter as BookshelfFragment2
                f.openAudio(item)
            }
            1 -> {
                val self = owner as ReadRecordAdapter
                val d = ConfirmDialog(self.context)
                val o = self.fragment
                d.setTitle(o.getString(R.string.delete))
                d.setMessage(o.getString(R.string.sure_del))
                d.setConfirmText(o.getString(R.string.sure))
                d.setCancelText(o.getString(R.string.cancel))
                val item = data as ReadRecord
                // Nothing is deleted in this branch. The record and the fragment are handed to the
                // dialog's confirm hook with tag 21, and the dialog is then shown.
                d.onConfirm = TaggedCallbackHandler(21, item, o)
                d.show()
            }
            2 -> {
                val self = owner as RecordFragment
                val i = Intent(self.requireContext(), BookDetailActivity::class.java)
                val r = data as ReadRecord
                // The record's bookId is passed as a string, the same way as in every other
                // BookDetailActivity launch in this class.
                val id = r.bookId.toString()
                i.putExtra("bookId", id)
                self.startActivity(i)
            }
            3 -> {
                val self = owner as View
                val ctx = self.context
                val intent = Intent(ctx, ChannelActivity::class.java)
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the view's context is
                // not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val item = data as ThreeBookRespItem
                intent.putExtra("channelId", item.bookChannelId)
                intent.putExtra("rankName", item.bChannel)
                ctx.startActivity(intent)
            }
            4 -> {
                val h = data as VBViewHolder<*>
                val p = h.layoutPosition
                val self = owner as ChapterListAdapter
                val item = self.data[p] as BookChapter
                val a = self.host as ChapterActivity
                // The chosen chapter's index goes back to the caller as the "index" extra with
                // RESULT_OK, and the chapter activity then closes.
                val res = Intent().putExtra("index", item.index)
                a.setResult(Activity.RESULT_OK, res)
                a.finish()
            }
            5 -> {
                val h = data as VBViewHolder<*>
                val p = h.layoutPosition
                val self = owner as DetailChapterListAdapter
                // Here the holder's position picks a chapter, and a null entry, a detached
                // fragment or a missing bookInfo value ends the click silently.
                val chapter = self.data[p] as BookChapter?
                if (null !== chapter) {
                    val f = self.fragment as ChapterListFragment
                    val act = f.activity
                    if (null !== act) {
                        val vm = f.viewModel
                        val book = vm.bookInfo.value
                        if (null !== book) {
                            // The reading position is reset to 0 only when a different chapter is
                            // picked. Clicking the current chapter keeps the saved position.
                            if (book.durChapterIndex != chapter.index) {
                                book.durChapterIndex = chapter.index
                                book.durChapterPos = 0
                            }
                            // The book is saved only when the fragment sits in a
                            // BookDetailActivity, and in that case it is saved even if nothing
                            // changed.
                            if (act is BookDetailActivity) act.saveBook(book)
                        }
                    }
                }
            }
            6 -> {
                val self = owner as ChannelAdapter
                val context = self.context
                val intent = Intent(context, BookDetailActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val book = data as BookListResp
                val id = book.bookId.toString()
                intent.putExtra("bookId", id)
                context.startActivity(intent)
            }
            7 -> {
                val self = owner as ChannelAdapter
                val context = self.context
                val intent = Intent(context, BookDetailActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val book = data as BookListResp
                val id = book.bookId.toString()
                intent.putExtra("bookId", id)
                context.startActivity(intent)
            }
            8 -> {
                //首页特推
                val self = owner as HomeBanner?
                when(self?.type) {
                    0 -> {
                        val self_ = data as BannerImageAdapter
                        val context = self_.context
                        val intent = Intent(context, BookDetailActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val id = self!!.bookId.toString()
                        intent.putExtra("bookId", id)
                        context.startActivity(intent)
                    }
                    else -> {
                    }
                }
            }
            9 -> {
                //人气榜
                val self = owner as ChannelAdapter
                val context = self.context
                val intent = Intent(context, BookDetailActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val book = data as ClickRank
                val id = book.bookId.toString()
                intent.putExtra("bookId", id)
                context.startActivity(intent)
            }
            10 -> {
                //完结榜
                val self = owner as ChannelAdapter
                val context = self.context
                val intent = Intent(context, BookDetailActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val book = data as EndRank
                val id = book.bookId.toString()
                intent.putExtra("bookId", id)
                context.startActivity(intent)
            }
            11 -> {
                val h = data as VBViewHolder<*>
                val p = h.layoutPosition
                val self = owner as HotSearchAdapter
                // The hot-search term is put into the search box with the cursor at its end, and
                // then the search runs at once.
                val item = self.data[p] as String?
                if (null !== item) {
                    val a = self.owner as SearchActivity
                    a.createBinding().etSearch.setText(item)
                    a.createBinding().etSearch.setSelection(item.length)
                    a.search()
                }
            }
            // Kinds 12 to 14 only pass data on to a function held by the owning adapter, so the
            // behaviour lives wherever that function is set.
            12 -> {
                val self = owner as SearchBookListAdapter
                val d = data as SearchBookItem2
                self.onItemClick.invoke(d)
            }
            13 -> {
                val self = owner as SearchSourceTabAdapter
                val d = data as SearchSourceTab
                self.tabClickListener.invoke(d)
            }
            14 -> {
                val self = owner as SourceListAdapter
                val d = data as BookSourceEntity
                self.database.invoke(d)
            }
            15 -> {
                val self = owner as LabelsBar
                val d = data as LabelRespItem
                // The owner bar and the clicked label are handed to LabelsBar.openTag.
                LabelsBar.openTag(self, d)
            }
            16 -> {//TidyBookAdapter
                val h = data as VBViewHolder<*>
                val p = h.layoutPosition
                val self = owner as TidyBookAdapter
                // getOrNull turns a position outside the data into a null, so such a click does
                // nothing.
                val item = self.data.getOrNull(p) as BookInfo?
                if (null !== item) {
                    val urls = self.selectedUrls
                    // This toggles the selection: remove returns false when the URL was not
                    // selected, and the URL is then added. For example, with selectedUrls {a},
                    // clicking a empties the set and clicking b gives {a, b}.
                    if (!urls.remove(item.bookUrl)) urls.add(item.bookUrl)
                    self.notifyItemChanged(h.layoutPosition)
                    // The activity gets the new selection count after every toggle.
                    self.activity.updateSelection(urls.size)
                }
            }
            else -> {
                //定制复选组件
                val self = owner as SelectableAdapter<Any>
                // selectedItems maps an adapter position to its data item, so a selection is keyed
                // by row position and not by item identity.
                val items = self.selectedItems
                val holder = data as CommonVBViewHolder<*>
                val contains = items.containsKey(holder.layoutPosition)
                if (contains) {
                    // With maxCount 1 and mode 1, clicking the selected row keeps it selected,
                    // which acts like a radio button. Every other setup lets a click deselect the
                    // row.
                    if (self.maxCount != 1 || self.mode != 1) {
                        items.remove(holder.layoutPosition)
                        self.notifyItemChanged(holder.layoutPosition)
                    }
                } else {
                    // In single-choice mode the earlier selection is cleared and every row is
                    // refreshed, because the previously selected position is not tracked here.
                    if (self.maxCount == 1) {
                        items.clear()
                        self.notifyDataSetChanged()
                    }
                    // The size check comes after the clear, so with maxCount 1 a new pick always
                    // succeeds. With maxCount 3 and three rows already chosen, a fourth click
                    // shows the hint instead.
                    if (items.size < self.maxCount) {
                        items[holder.layoutPosition] = self.data[holder.layoutPosition]
                        self.notifyItemChanged(holder.layoutPosition)
                    } else {
                        // select_max_hint is formatted with maxCount, so the message states the
                        // limit.
                        ToastUtils.show(
                            self.context,
                            java.lang.String.format(
                                self.context.getString(R.string.select_max_hint), self.maxCount
                            )
                        )
                    }
                }
            }
        }
    }
}
