/*
 * Applies one kind of update from the fragment's observed data to its UI, chosen by the kind fixed
 * at construction. Each branch casts the untyped value to the type it expects, and a value of the
 * wrong type throws ClassCastException. Kind 0 sets the play view's cover; when nothing is
 * playing, it seeds PlayManage's chapter from the first listed book and posts size and progress
 * events. Kind 1 stores the interval, and kind 2 stores the page index and turns it into progress.
 * Kind 3 rebuilds the home list, and any other kind handles the load status.
 */
package com.valtenix.smooth.ui.recommend

import com.valtenix.smooth.R
import com.valtenix.smooth.model.PlayManage
import com.valtenix.smooth.model.resp.BannerEntity
import com.valtenix.smooth.model.resp.ClickEntity
import com.valtenix.smooth.model.resp.EndEntity
import com.valtenix.smooth.model.resp.HomeResp
import com.valtenix.smooth.model.resp.HotEntity
import com.valtenix.smooth.model.resp.LikeEntity
import com.valtenix.smooth.model.resp.RecommendEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.valtenix.smooth.room.appDb
import config.ConstantBase

class RecommendObserver(
    val fragment: FindFragment,
    val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                var img: String? = null
                PlayManage.bookInfo?.let {
                    img = it.coverUrl
                }
                // Nothing is playing: fall back to the first book of the list
                if (img == null && fragment.searchViewModel.getBookList().isNotEmpty()) {
                    fragment.searchViewModel.getBookList()[0].run {
                        img = coverUrl
                        // The chapter lookup runs synchronously on the observer's thread. If it
                        // finds nothing, durChapter is null and the size event falls back to 0.
                        val chapter = appDb.chapterDao().getChapter(durChapterIndex, bookUrl)
                        PlayManage.durChapter = chapter
                        LiveEventBus.get<Long>("audioSize").post(PlayManage.durChapter?.end ?: 0L)
                        LiveEventBus.get<Int>("audioProgress").post(durChapterPos)
                    }
                }
                img?.let { fragment.binding.playView.loadImage(it, fragment.activity) }
            }

            1 -> {
                fragment.intervalMs = value as Long
            }

            2 -> {
                fragment.pageIndex = value as Int
                // Progress is the page index over the stored interval: for example, value 3000
                // with intervalMs 10000 gives 0.3f. The interval therefore has to arrive through
                // kind 1 first.
                fragment.binding.playView.setProgress(value.toFloat() / fragment.intervalMs)
            }

            3 -> {
                val response = value as HomeResp
                // Each response replaces the whole list rather than merging into it.
                fragment.items.clear()
                //banner
                var banner: BannerEntity? = null
                response.rotationBook?.let {
                    banner = BannerEntity(it)
                }
                //猜你喜欢
                var like: LikeEntity? = null
                response.likeBook?.let {
                    like = LikeEntity(it)
                }
                //推荐排行
                var recommend: RecommendEntity? = null
                response.recommendRank?.let {
                    recommend = RecommendEntity(it)
                }
                //热搜
                var hot: HotEntity? = null
                response.hotSearchRank?.let {
                    hot = HotEntity(it)
                }
                //点击排行
                var click: ClickEntity? = null
                response.clickRank?.let {
                    click = ClickEntity(it)
                }
                //完结
                var end: EndEntity? = null
                response.endRank?.let {
                    end = EndEntity(it)
                }
                fragment.items.apply {
                    // A banner slot is always first, empty when the response has no rotationBook.
                    // The other sections are added only when present.
                    add(banner ?: BannerEntity(emptyList()))
                    like?.let { add(it) }
                    hot?.let { add(it) }
                    click?.let { add(it) }
                    end?.let { add(it) }
                    if (ConstantBase.adsEnabled()) {
                        // The ad is inserted after the sections, shifting later items down.
                        // adPosition must lie within 0..size, otherwise add throws
                        // IndexOutOfBoundsException; with only the banner present, that means 0 or
                        // 1.
                        add(fragment.adPosition, fragment.placeholderAd)
                    }
                    // The adapter receives the fragment's own items list, the same instance that
                    // is cleared on the next response.
                    fragment.adapter.setList(this)
                }

            }

            else -> {
                // Status 2 means more pages and 3 means none. Anything else, null included, shows
                // the error view in place of the list.
                val status = value as Int?
                if (status == 2) {
                    fragment.adapter.hasMore = true
                } else if (status == 3) {
                    fragment.adapter.hasMore = false
                } else {
                    // Show the error layout; tapping it loads the data again
                    val inflater = fragment.layoutInflater
                    val errorView = inflater.inflate(R.layout.common_error_layout, fragment.binding.recyclerView, false)
                    // Action 4 falls to the else branch of RecommendClickListener, which calls
                    // loadData.
                    errorView.setOnClickListener(RecommendClickListener(fragment, 4))
                    fragment.adapter.setEmptyView(errorView)
                    // hasMore stays true after an error so that a later retry can still page.
                    fragment.adapter.hasMore = true
                }
            }
        }
    }
}
