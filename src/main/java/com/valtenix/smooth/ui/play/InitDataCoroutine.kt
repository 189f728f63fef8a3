/*
 * Prepares the play screen for the book named in an Intent. If that book differs from the one
 * PlayManage holds, it stops playback and loads the book and its current chapter from the Room
 * database. It then publishes the title, cover and VIP status to live data, logs an analytics
 * event, and fetches and stores the chapter list when it is missing or short. In every case it
 * finishes by launching a request that fills selectedBook with channel data.
 */
package com.valtenix.smooth.ui.play

import android.content.Intent
import android.os.Bundle
import app.core.HashCombiner
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.R
import com.valtenix.smooth.model.PlayManage
import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.source.BookSourceFactory
import com.valtenix.smooth.source.RecommendChannelLoader
import com.google.firebase.analytics.FirebaseAnalytics
import com.jeremyliao.liveeventbus.LiveEventBus
import logging.LogManager
import toast.ToastUtils

class InitDataCoroutine internal constructor(
        private val viewModel: PlaySearchViewModel,
        private val intent: Intent,
        private val manage: PlayManage
) {
    suspend fun run() {
        // A missing extra does not give null here: toString on a null String gives the text
        // "null", so bookName is never null.
        viewModel.bookName = intent.getStringExtra("bookUrl").toString()
        // If the extra is absent, the book is treated as already on the shelf.
        manage.inBookshelf = intent.getBooleanExtra("inBookshelf", true)
        LogManager.log("initData: ${viewModel.bookName}----${manage.bookInfo?.bookUrl}")
        // Everything is reloaded only when the requested key differs from the loaded book;
        // otherwise the held BookInfo is reused.
        if (viewModel.bookName != manage.bookInfo?.bookUrl) {
            manage.stop(viewModel.context)
            if (manage.bookInfo != null) {
                // This runs only when a different book was loaded before.
                viewModel.launchRequest({ HashCombiner.setFlag(1, viewModel.isLoading) })
            }
            //通过 bookUrl 获取 bookInfo
            manage.bookInfo = appDb.bookDao().getBook(viewModel.bookName)
            // If no row matches, this block is skipped and only the channel request at the end
            // runs.
            manage.bookInfo?.let { bookInfo ->
                run {
                    val bundle = Bundle()
                    bundle.putString("bookName", bookInfo.name.trim())
                    bundle.putString("bookUrl", bookInfo.bookUrl)
                    FirebaseAnalytics.getInstance(viewModel.context).logEvent("reader_book_name", bundle)
                    // The channel id is kept as a string; the final request reads it for books
                    // that are not rule books.
                    viewModel.bookUrl = bookInfo.bookChannelId.toString()
                    manage.titleData.postValue(bookInfo.bName)
                    manage.coverData.postValue(bookInfo.displayCover)
                    manage.vipStatus.postValue(bookInfo.isVip)
                    LiveEventBus.get<String>("notifyPlay").post(bookInfo.bookUrl)
                    //章节
                    manage.durChapter =
                        appDb.chapterDao().getChapter(
                            bookInfo.durChapterIndex, bookInfo.bookUrl
                        )
                    val chapterSize =
                        appDb.chapterDao().countChapters(bookInfo.bookUrl)
                    manage.upDurChapter(bookInfo)
                    // Chapters are fetched when the current chapter row is missing or the stored
                    // count is short. For example, setNumber 120 against 100 stored chapters
                    // triggers a fetch.
                    if (manage.durChapter == null || bookInfo.setNumber > chapterSize) {
                        //获取章节目录进行缓存
                        if (bookInfo.bookUrl.isEmpty())
                            run {
                                viewModel.launchRequest({
                                    fetchAndSaveChapters(bookInfo, null)
                                }, {
                                    showTocLoadError()
                                })
                            }
                        else
                            viewModel.launchRequest({
                                fetchAndSaveChapters(bookInfo, null)
                            }, {
                                showTocLoadError()
                            })
                    }
                    manage.saveRead(bookInfo)
                    // Rule books start a search for a playable source once reading progress is
                    // saved.
                    if (bookInfo.isRuleBook) viewModel.searchPlayingBook()
                }
            }
        } else {
            manage.bookInfo?.run { viewModel.bookUrl = this.bookChannelId.toString() }
            //搜索播放源
            manage.bookInfo?.run { if (this.isRuleBook) viewModel.searchPlayingBook() }
        }
        // This request reads PlayManage.bookInfo instead of a local value. Rule books resolve a
        // channel from their category; other books use the stored channel id.
        viewModel.launchRequest({
            val bookInfo = PlayManage.bookInfo
            val list = if (bookInfo != null && bookInfo.isRuleBook) {
                //本地源 根据分类 获取渠道id
                RecommendChannelLoader.resolveBookChannelId(bookInfo.categoryName)
            } else {
                RecommendChannelLoader.fetchChannelRanking(viewModel.bookUrl)
            }
            viewModel.selectedBook.value = list
        }, {})
    }

    private suspend fun fetchAndSaveChapters(
        bookInfo: BookInfo,
        changeDruChapterIndex: ((chapterList: MutableList<BookChapter>) -> Unit)?
    ) {
        // Rule books load chapters from the rule provider; all others use the platform source.
        val bookSource = if (bookInfo.isRuleBook) {
            //本地源
            BookSourceFactory.getRuleBookProvider()
        } else BookSourceFactory.platformBookSource
        val chapters = bookSource.loadChapters(bookInfo)
        // A null callback stores the chapters in the database; a non-null callback receives the
        // list instead of storing it. Both callers here pass null.
        if (changeDruChapterIndex == null) {
            appDb.chapterDao().insertChapters(*chapters.toTypedArray())
        } else {
            changeDruChapterIndex.invoke(chapters.toMutableList())
        }
        // The current chapter is recomputed once the chapter list has been loaded.
        PlayManage.upDurChapter(bookInfo)
    }

    /**
     * Used as the failure handler for both chapter-list requests.
     */
    private suspend fun showTocLoadError() {
        ToastUtils.show(viewModel.context, R.string.error_load_toc)
    }
}
