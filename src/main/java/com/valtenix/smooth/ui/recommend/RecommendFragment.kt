/*
 * Shows the recommendation tab: a multi-type feed driven by RecommendViewModel, title bar buttons
 * that open FindActivity, call HomeViewModel.doClickType or showVip, and a mini player with the
 * current book's cover and progress. initView builds the adapter, starts loading and subscribes to
 * the view model. onPostViewCreated subscribes to bus events that keep the player and the VIP
 * buttons current. onResume inserts or removes an ad placeholder at index 2 of the adapter's data.
 * When PlayManage has no book, the player falls back to the first book in HomeViewModel's list.
 */
package com.valtenix.smooth.ui.recommend

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.valtenix.smooth.R
import com.valtenix.smooth.base.VMBasicsFragment
import com.valtenix.smooth.databinding.FragFindBinding
import com.valtenix.smooth.model.PlayManage
import com.valtenix.smooth.model.resp.AdEntity
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.ui.HomeViewModel
import com.valtenix.smooth.utils.observeEvent
import com.valtenix.smooth.utils.observeEventSticky
import com.jeremyliao.liveeventbus.LiveEventBus
import com.weldera.common.manage.ConfigManage
import com.weldera.common.resp.Other
import com.valtenix.smooth.utils.ViewBindingDelegate
import appcontext.AppContext

class RecommendFragment : VMBasicsFragment<RecommendViewModel>(R.layout.frag_find) {
    private val homeViewModel: HomeViewModel by activityViewModels()
    override val viewModel: RecommendViewModel by viewModels()
    private val binding by ViewBindingDelegate(FragFindBinding::bind)
    private lateinit var adapter: RecommendAdapter<MultiItemEntity>
    private val dataList = mutableListOf<MultiItemEntity>()
    private var itemIndex = 0
    private var times: Long = 100L
    /**
     * One shared placeholder instance, so onResume can find with indexOf the same object it
     * inserted.
     */
    private val adPlaceholder = AdEntity("0")
    private val adPosition = 2 // 广告在列表中的位置
    override fun initView(view: View) {
        binding.findList.apply {
            layoutManager = LinearLayoutManager(this@RecommendFragment.context)
        }
        // The type numbers paired with layouts here are the same six that
        // RecommendAdapter.onCreateDefViewHolder accepts; a number missing from either place
        // breaks that row type.
        adapter = RecommendAdapter(dataList)
            .apply {
                q(12, R.layout.item_banner)
                q(13, R.layout.rlv_item_find)
                q(5, R.layout.rlv_item_find)
                q(2, R.layout.rlv_item_find)
                q(8, R.layout.item_ads)
                q(4, R.layout.rlv_item_find)
            }
            .apply { binding.findList.adapter = this }
        loadData()
        // 注册订阅
        viewModel.dataList.observe(viewLifecycleOwner) { dataList ->
            if(dataList.isEmpty()){
                return@observe
            }else if(!dataList.isNullOrEmpty() && !adapter.data.isNullOrEmpty()){
                // Once the adapter already holds data, an emission only reaches it when the new
                // list is longer than the current one; equal or shorter lists are dropped.
                if (dataList.size>adapter.data.size){
                    adapter.addData(dataList)
                }
            }else{
                adapter.p(dataList)
            }
            // Runs after every non-empty emission, including dropped ones, so loadSplash is
            // completed once any list data has arrived.
            homeViewModel.loadSplash?.complete()
        }
        viewModel.loadState.observe(viewLifecycleOwner) { state ->
            if (state == 2) {
                // State 2 shows a loading footer; every other value, including the 1 and 3 posted
                // by loadData, removes all footers.
                adapter.setFooterView(LayoutInflater.from(requireContext()).inflate(R.layout.view_loading, null))
            } else {
                adapter.removeAllFooterView()
            }
        }
        binding.titleBar.leftView.setOnClickListener { requireContext().start<FindActivity>() }
        binding.titleBar.findViewById<TextView>(R.id.tv_search).setOnClickListener {
            requireContext().start<FindActivity>()
        }
        binding.titleBar.findViewById<ImageView>(R.id.iv_type).setOnClickListener {
            homeViewModel.doClickType(true)
        }
        binding.titleBar.findViewById<TextView>(R.id.tv_type).setOnClickListener {
            homeViewModel.doClickType(true)
        }
        updateVipVisibility()
        binding.titleBar.findViewById<ImageView>(R.id.iv_vip).setOnClickListener {
            showVip()
        }
        binding.titleBar.findViewById<TextView>(R.id.tv_vip).setOnClickListener {
            showVip()
        }
        binding.globalPlayer.setRadius(com.bumptech.glide.c.l(requireActivity(), 30))
        binding.globalPlayer.setBarWidth(com.bumptech.glide.c.l(requireActivity(), 2))
        var coverUrl = PlayManage.bookInfo?.coverUrl
        // With no current PlayManage book, the first saved book is used: its chapter at
        // durChapterIndex is read from the database, and the chapter end (0 when none is found)
        // and the saved position are posted for the audioSize and audioProgress observers.
        if(coverUrl==null && homeViewModel.getBookList().isNotEmpty()){
            coverUrl = homeViewModel.getBookList()[0].coverUrl
            PlayManage.durChapter = appDb.chapterDao()
                .getChapter(homeViewModel.getBookList()[0].bookUrl, homeViewModel.getBookList()[0].durChapterIndex)
            LiveEventBus.get<Long>("audioSize").post(PlayManage.durChapter?.end ?: 0L)
            LiveEventBus.get<Int>("audioProgress").post(homeViewModel.getBookList()[0].durChapterPos)
        }
        coverUrl?.apply {
            binding.globalPlayer.loadCover(this,activity)
        }
        binding.globalPlayer.setOnClickListener {
            showBookPlayer(this)
        }
    }

    override fun onPostViewCreated() {
        // Repeats the initView cover fallback each time notifyPlay is posted, so the mini player's
        // cover is refreshed after the view exists.
        observeEvent<String>("notifyPlay") {
            var coverUrl = PlayManage.bookInfo?.coverUrl
            if(coverUrl==null && homeViewModel.getBookList().isNotEmpty()){
                coverUrl = homeViewModel.getBookList()[0].coverUrl
                PlayManage.durChapter = appDb.chapterDao()
                    .getChapter(homeViewModel.getBookList()[0].bookUrl, homeViewModel.getBookList()[0].durChapterIndex)
                LiveEventBus.get<Long>("audioSize").post(PlayManage.durChapter?.end ?: 0L)
                LiveEventBus.get<Int>("audioProgress").post(homeViewModel.getBookList()[0].durChapterPos)
            }
            coverUrl?.apply {
                binding.globalPlayer.loadCover(this,activity)
            }
        }
        observeEventSticky<Long>("audioSize") { position: Long ->
            if(position<=0){
                // Non-positive sizes become 100, so a missing chapter posted as 0 still gives the
                // bar a nonzero duration; 0 gives 100 while 5400 stays 5400.
                binding.globalPlayer.setDur(100)
            }else{
                binding.globalPlayer.setDur(position.toInt())
            }
        }
        observeEventSticky<Int>("audioProgress"){
            binding.globalPlayer.setRate(it)
        }
        observeEvent<String>("config_update") {
            // A config update can change the appInVerify value, so VIP visibility is recomputed.
            updateVipVisibility()
        }
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // loadState is set with value on the calling thread so the loading footer appears at once,
        // while the two callbacks use postValue to deliver 1 and 3 from whatever thread they run
        // on.
        adapter.setEmptyView(R.layout.view_loading)
        viewModel.loadState.value = 2
        viewModel.launchSafely({
            viewModel.loadState.postValue(1)
        }, {
            viewModel.loadState.postValue(3)
        })
    }

    private fun updateVipVisibility(){
        val other: Other? = ConfigManage.configMap?.get("appInVerify")
        // Uses the config map entry when present; if the map is null or empty or lacks the key, it
        // falls back to the boolean stored under appInVerify, defaulting to false.
        val config = if(ConfigManage.configMap.isNullOrEmpty() || other == null){
            com.bumptech.glide.d_2.l(AppContext.get()).getBoolean("appInVerify", false)
        }else{
            // A Number counts as true when its integer part is nonzero, so 1 gives true while 0
            // and 0.5 give false; a Boolean is used directly and any other type, such as a String,
            // gives false.
            when(val value = other.value){
                is Number->value.toInt() != 0
                is Boolean->value
                else->false
            }
        }
        // A true flag hides both VIP entries; false shows them.
        if (config) {
            binding.titleBar.findViewById<ImageView>(R.id.iv_vip).visibility = View.GONE
            binding.titleBar.findViewById<TextView>(R.id.tv_vip).visibility = View.GONE
        }else{
            binding.titleBar.findViewById<ImageView>(R.id.iv_vip).visibility = View.VISIBLE
            binding.titleBar.findViewById<TextView>(R.id.tv_vip).visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // The ad row is only placed when this check is true and the list has more than two items;
        // with two or fewer items nothing is inserted.
        if (com.bumptech.glide.c.P()) {
            if (adapter.data.size <= adPosition) return
            val cc = adapter.data[adPosition]
            // Insertion is skipped when index 2 already holds an AdEntity, so repeated resumes add
            // no duplicates; with five items the placeholder becomes the third of six.
            if (cc !is AdEntity) {
                adapter.data.add(adPosition, adPlaceholder)
                adapter.notifyItemInserted(adPosition)
                if (adapter.data.size == 1) adapter.notifyDataSetChanged()
            }
        } else {
            (adapter.data.indexOf(adPlaceholder)).takeIf { (it != -1) && (it < adapter.data.size) }
                ?.also {
                    // After removal, notifyItemRangeChanged rebinds every row from the removed
                    // index to the end; with five rows left after removing index 2, rows 2 to 4
                    // are rebound.
                    adapter.data.removeAt(it)
                    adapter.notifyItemRemoved(it)
                    if (adapter.data.size == 0) {
                        adapter.notifyDataSetChanged()
                    }
                    adapter.notifyItemRangeChanged(it, adapter.data.size - it)
                }
        }
    }
}
