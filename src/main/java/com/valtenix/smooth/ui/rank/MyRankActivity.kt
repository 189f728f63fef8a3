/*
 * Shows one ranking list whose rank type and title come from the launching intent. The first page
 * is fetched here through the view model's launchRequest, and later pages come from
 * RankViewModel.loadMoreRank through the adapter's load-more hook. Both paths report progress as
 * integer codes on loadState, and the observer below turns each code into an adapter action, so
 * the codes set in loadFirstPage and loadMoreRank must match its branches.
 */
package com.valtenix.smooth.ui.rank

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtenix.smooth.R
import com.valtenix.smooth.base.VMBasicsActivity
import com.valtenix.smooth.network.repository.getRankBookList
import com.valtenix.smooth.ui.channel.ChannelItemAdapter
import ext.setLoadState
import com.valtenix.smooth.databinding.PageRankBinding

class MyRankActivity : VMBasicsActivity<PageRankBinding, RankViewModel>() {

    private val binding by lazy {
        PageRankBinding.inflate(layoutInflater)
    }

    private lateinit var adapter: ChannelItemAdapter

    private val viewModel: RankViewModel by viewModels()

    override fun createBinding(): PageRankBinding = binding

    private var rankType: Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        // Without a "rankType" extra the type falls back to DEFAULT_STATE, which is 0.
        rankType = intent.getIntExtra("rankType", DEFAULT_STATE)

        binding.topBar.setTitle(intent.getStringExtra("rankName").orEmpty())

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@MyRankActivity)
            this@MyRankActivity.adapter = ChannelItemAdapter(2, ArrayList())
            adapter = this@MyRankActivity.adapter
        }

        //加载第一页
        loadFirstPage()

        // Each emission replaces the adapter's whole data set, and loadMoreRank posts the full
        // accumulated list.
        viewModel.rankLiveData.observe(this) {
            adapter.setList(it)
        }

        // Code 2 keeps the loading view from loadFirstPage visible, 3 hides the empty view, 5 to 8
        // drive the load-more footer, and any other code, such as the 4 from loadFirstPage's
        // second block, clears the list and shows a tappable error view.
        viewModel.loadState.observe(this) {
            when (it) {
                2 -> {
                    adapter.isUseEmpty = true
                }

                3 -> {
                    adapter.isUseEmpty = false
                }

                5 -> {
                    adapter.loadMoreModule.isEnableLoadMore = true
                }

                6 -> {
                    adapter.loadMoreModule.loadMoreComplete()
                }

                8 -> {
                    adapter.loadMoreModule.loadMoreEnd()
                }

                7 -> {
                    adapter.loadMoreModule.loadMoreFail()
                }

                else -> {
                    adapter.setList(null)
                    val emptyView = layoutInflater.inflate(
                        R.layout.common_error_layout,
                        binding.recyclerView,
                        false
                    )
                    // Tapping the error view requests the first page again.
                    emptyView.setOnClickListener { loadFirstPage() }
                    adapter.setEmptyView(emptyView)
                    adapter.isUseEmpty = true
                }
            }
        }

        //加载更多
        adapter.loadMoreModule.run {
            setOnLoadMoreListener { viewModel.loadMoreRank() }
            isEnableLoadMore = true
        }
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false

        binding.topBar.leftView.setOnClickListener {
            finish()
        }
    }

    fun loadFirstPage() {
        adapter.setEmptyView(R.layout.view_loading)
        viewModel.run {
            // Copied into the view model so loadMoreRank requests the same ranking.
            rankType = this@MyRankActivity.rankType
            launchRequest({
                setLoadState(2, loadState)
                val rankList = repository.getRankBookList(rankType.toString(), page, pageSize)

                // mList is assigned only here, so loadMoreRank, which appends to it, depends on a
                // first page having loaded.
                mList = rankList.toMutableList()
                rankLiveData.setValue(mList)
                setLoadState(3, loadState)
            }, {
                setLoadState(4, loadState)
            })
        }
    }

    companion object {
        private const val DEFAULT_STATE = 0
    }
}
