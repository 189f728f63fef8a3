/*
 * Shows a scrolling list of mixed item types alongside a play view in the title area. initView
 * must run first: it creates the adapter, starts the load, and observes the view model's result
 * and state. It also wires title bar clicks and sets up the play view. When nothing is playing,
 * the play view falls back to the first shelf book. onResume inserts or removes one shared ad
 * entry at a fixed index, depending on the ads flag. onPostViewCreated subscribes to playback
 * events.
 */
package com.valtenix.smooth.ui.recommend

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.R
import com.valtenix.smooth.base.BasicsFragment
import com.valtenix.smooth.model.PlayManage
import com.valtenix.smooth.model.resp.AdEntity
import com.valtenix.smooth.ui.BookShelfViewModel
import com.valtenix.smooth.ui.ObserverAdapter
import com.valtenix.smooth.utils.observeEvent
import com.valtenix.smooth.utils.observeEventSticky
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.valtenix.smooth.utils.ViewBindingDelegate
import com.jeremyliao.liveeventbus.LiveEventBus
import config.ConstantBase
import com.valtenix.smooth.databinding.FragFindBinding

class FindFragment : BasicsFragment(R.layout.frag_find) {
    val binding by ViewBindingDelegate(FragFindBinding::bind)
    /**
     * Assigned only in initView, and loadData and onResume both read it, so neither may run before
     * initView.
     */
    lateinit var adapter: FindAdapter
    val searchViewModel by activityViewModels<BookShelfViewModel>()
    val findViewModel by viewModels<FindViewModel>()
    /**
     * Backs the adapter, so edits made through adapter.data in onResume change this same list.
     */
    val items = ArrayList<MultiItemEntity>()
    var pageIndex = 0
    /**
     * One instance is reused, so indexOf in onResume finds the same entry it inserted earlier.
     */
    val placeholderAd = AdEntity("0")
    /**
     * For a list [a, b, c], the ad goes in at index 2 and gives [a, b, ad, c].
     */
    val adPosition = 2
    var intervalMs = 100L

    override fun initView(view: View) {
        binding.recyclerView.layoutManager = LinearLayoutManager(context).apply {
            isItemPrefetchEnabled = false
        }

        // Types 13, 5, 2 and 4 share one row layout, while 12 and 8 each get their own.
        adapter = FindAdapter(items).apply {
            addItemType(12, R.layout.item_banner)
            addItemType(13, R.layout.rlv_item_find)
            addItemType(5, R.layout.rlv_item_find)
            addItemType(2, R.layout.rlv_item_find)
            addItemType(8, R.layout.item_ads)
            addItemType(4, R.layout.rlv_item_find)
        }

        binding.recyclerView.adapter = adapter

        // Called after the adapter is set, because loadData puts the loading empty view on it.
        loadData()

        // Both view model outputs go through RecommendObserver, tagged 3 for results and 4 for
        // load state.
        findViewModel.resultData.observe(
            viewLifecycleOwner, ObserverAdapter(RecommendObserver(this, 3))
        )

        findViewModel.loadState.observe(
            viewLifecycleOwner, ObserverAdapter(RecommendObserver(this, 4))
        )

        binding.titleBar.rightView.setOnClickListener(RecommendClickListener(this, 0))

        binding.titleBar.findViewById<TextView>(R.id.tv_search)!!.setOnClickListener(RecommendClickListener(this, 0))

        binding.titleBar.findViewById<ImageView>(R.id.iv_type)!!.setOnClickListener(RecommendClickListener(this, 1))

        binding.titleBar.findViewById<TextView>(R.id.tv_type)!!.setOnClickListener(RecommendClickListener(this, 2))
        val density = resources.displayMetrics.density
        binding.playView.setRadius(30 * density)
        binding.playView.setBarWidth(2 * density)
        var coverUri = PlayManage.bookInfo?.coverUrl
        // With no playing book, the first shelf book supplies the cover, and its chapter is looked
        // up by its durChapterIndex and bookUrl.
        if (coverUri == null && searchViewModel.getBookList().isNotEmpty()) {
            coverUri = searchViewModel.getBookList()[0].coverUrl
            PlayManage.durChapter =
                appDb.chapterDao().getChapter(
                    searchViewModel.getBookList()[0].durChapterIndex, searchViewModel.getBookList()[0].bookUrl
                )
            // The chapter end is used as the audio size, falling back to 0 when no chapter is
            // found.
            val size = PlayManage.durChapter?.end ?: 0L
            // Posted on the same keys that onPostViewCreated observes as sticky, so observers that
            // register later still get these values.
            LiveEventBus.get<Long>("audioSize")
                .post(size)
            val progress = searchViewModel.getBookList()[0].durChapterPos
            LiveEventBus.get<Int>("audioProgress")
                .post(progress)
        }
        // The cover is loaded only when a URI was found; otherwise the play view keeps its default
        // look.
        coverUri?.let {
            binding.playView.loadImage(
                it, activity
            )
        }
        binding.playView.setOnClickListener(RecommendClickListener(this, 3))
    }

    fun loadData() {
        adapter.setEmptyView(R.layout.view_loading)
        findViewModel.loadData()
    }

    override fun onResume() {
        super.onResume()
        if (ConstantBase.adsEnabled()) {
            // Needs more than two items, so a list of exactly two gets no ad.
            if (adapter.itemCount > adPosition) {
                val currentItem = adapter.data[adPosition]
                // The type check keeps repeated resumes from inserting a second ad.
                if (currentItem !is AdEntity) {
                    adapter.data.add(adPosition, placeholderAd)
                    adapter.notifyItemInserted(adPosition)
                    if (adapter.data.size == 1)
                        adapter.notifyDataSetChanged()
                }
            }
        } else {
            // When ads are off, this removes the placeholder if an earlier resume added it.
            val index = adapter.data.indexOf(placeholderAd)
            if (index != -1 && index < adapter.data.size) {
                adapter.data.removeAt(index)
                adapter.notifyItemRemoved(index)
                if (adapter.data.size == 0)
                    adapter.notifyDataSetChanged()
                // 通知该位置后面的项发生了变化
                adapter.notifyItemRangeChanged(index, adapter.data.size - index)
            }
        }
    }

    override fun onPostViewCreated() {
        observeEvent<String>("notifyPlay", observer = RecommendObserver(this, 0))
        // Sticky subscriptions also deliver the last posted size and progress, including values
        // posted in initView.
        observeEventSticky<Long>("audioSize", observer = RecommendObserver(this, 1))
        observeEventSticky<Int>("audioProgress", observer = RecommendObserver(this, 2))
    }
}
