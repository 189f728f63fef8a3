package com.valtenix.smooth.ui.recommend

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtenix.smooth.room.appDb
import app.util.CommonUtils
import com.valtenix.smooth.R
import com.valtenix.smooth.base.BasicsFragment
import com.valtenix.smooth.model.PlayManage
import com.valtenix.smooth.model.resp.AdEntity
import com.valtenix.smooth.ui.BookShelfViewModel
import com.valtenix.smooth.ui.ObserverAdapter
import com.valtenix.smooth.utils.LambdaObserver
import com.valtenix.smooth.utils.ViewBindingDelegate
import com.jeremyliao.liveeventbus.LiveEventBus
import config.ConstantBase
import com.valtenix.smooth.databinding.FragFindBinding
import kotlinx.coroutines.delay

class FindFragment : BasicsFragment(R.layout.frag_find) {
    val binding by ViewBindingDelegate(FragFindBinding::bind)
    lateinit var adapter: FindAdapter
    val searchViewModel by activityViewModels<BookShelfViewModel>()
    val findViewModel by viewModels<FindViewModel>()
    val items = ArrayList<Any>()
    var pageIndex = 0
    val placeholderAd = AdEntity("0")
    val adPosition = 2
    var intervalMs = 100L

    override fun initView(view: View) {
        binding.recyclerView.layoutManager = LinearLayoutManager(context).apply {
            isItemPrefetchEnabled = false
        }

        adapter = FindAdapter(items).apply {
            addItemType(12, R.layout.item_banner)
            addItemType(13, R.layout.rlv_item_find)
            addItemType(5, R.layout.rlv_item_find)
            addItemType(2, R.layout.rlv_item_find)
            addItemType(8, R.layout.item_ads)
            addItemType(4, R.layout.rlv_item_find)
        }

        binding.recyclerView.adapter = adapter

        loadData()

        findViewModel.resultData.observe(
            viewLifecycleOwner, ObserverAdapter(RecommendObserver(this, 3), 9)
        )

        findViewModel.loadState.observe(
            viewLifecycleOwner, ObserverAdapter(RecommendObserver(this, 4), 9)
        )

        binding.titleBar.rightView.setOnClickListener {
            tryOpenFragment(SearchFragment())
        }

        binding.titleBar.findViewById<TextView>(R.id.tv_search).setOnClickListener { }

        binding.titleBar.findViewById<ImageView>(R.id.iv_type).setOnClickListener {
            tryOpenFragment<SettingsFragment>()
        }

        binding.titleBar.findViewById<TextView>(R.id.tv_type).setOnClickListener {
            tryOpenFragment<SettingsFragment>()
        }
        val dimensionPixelSize =
            CommonUtils.dpToPx(requireActivity(), 30)
        binding.playView.radius = dimensionPixelSize
        binding.playView.setBarWidth(CommonUtils.dpToPx(requireActivity(), 2))
        var coverUri = PlayManage.bookInfo?.coverUrl
        // With nothing playing, the first shelf book stands in: its cover is shown and its chapter
        // length and saved position are posted as the player's size and progress.
        if (coverUri == null && searchViewModel.bookList.isNotEmpty()) {
            coverUri = searchViewModel.bookList[0].coverUrl
            PlayManage.durChapter =
                appDb.chapterDao().getChapter(
                    searchViewModel.bookList[0].durChapterIndex, searchViewModel.bookList[0].bookUrl
                )
            // A chapter that is not found in the database gives a size of 0.
            val size = PlayManage.durChapter?.end ?: 0L
            LiveEventBus.get<Long>("audioSize")
                .post(size)
            val progress = searchViewModel.bookList[0].durChapterPos
            LiveEventBus.get<Int>("audioProgress")
                .post(progress)
        }
        coverUri?.let {
            binding.playView.loadCover(
                it, l()
            )
        }
        binding.playView.setOnClickListener {
            PlayManage.bookInfo?.let { it1 ->
                activityViewModel<ReadBookViewModel>().initBook(BookDto(it1))
                AppSharedPreferences.putStorageSettings(R.string.pk_audio_add_book, false)
                // This is set before launching, so the delay below waits 1000 ms rather than the
                // initial 100 ms.
                intervalMs = 1000
                CompositeCoroutine("playAudio").launchRequest({
                    delay(intervalMs)
                })?.onFinish {
                    // Post-increment: the current pageIndex is passed, and the field then advances
                    // by one for the next tap.
                    PlayManage.playOrPlus(false, pageIndex++, true)
                }
                activityViewModel<ReadBookViewModel>().upTts.value = true
            } ?: run {
                // No book is playing, so the user picks one from the list instead.
                tryOpenFragment<BookListFragment>()
            }
        }
    }

    fun loadData() {
        // The loading view shows while the list is empty, before results arrive.
        adapter.setEmptyView(R.layout.view_loading)
        findViewModel.loadData()
    }

    override fun onResume() {
        super.onResume()
        if (ConstantBase.adsEnabled()) {
            // The ad goes in only when at least three items exist, and it takes index 2.
            if (adapter.itemCount > adPosition) {
                val currentItem = adapter.items[adPosition]
                // Skipping when an ad already sits there keeps repeated calls from inserting it
                // twice.
                if (currentItem !is AdEntity) {
                    // The same placeholderAd instance is inserted every time, and the removal
                    // branch looks for that instance.
                    adapter.items.add(adPosition, placeholderAd)
                    adapter.notifyItemInserted(adPosition)
                    if (adapter.items.size == 1)
                        adapter.notifyDataSetChanged()
                }
            }
        } else {
            val index = adapter.items.indexOf(placeholderAd)
            if (index != -1 && index < adapter.items.size) {
                adapter.items.removeAt(index)
                adapter.notifyItemRemoved(index)
                if (adapter.items.size == 0)
                    adapter.notifyDataSetChanged()
                // 通知该位置后面的项发生了变化
                adapter.notifyItemRangeChanged(index, adapter.items.size - index)
            }
        }
    }

    override fun onPostViewCreated() {
        LiveEventBus.get("notifyPlay", String::class.java)
            .observe(this, LambdaObserver(RecommendObserver(this, 0), 1))
        // Sticky: the last posted size and progress are delivered on registration, even if they
        // were posted before this observer existed. notifyPlay above only receives later events.
        LiveEventBus.get("audioSize", Long::class.javaObjectType)
            .observeSticky(this, LambdaObserver(RecommendObserver(this, 1), 3))
        LiveEventBus.get("audioProgress", Int::class.javaObjectType)
            .observeSticky(this, LambdaObserver(RecommendObserver(this, 2), 3))
    }
}
