/*
 * Screen that shows a paged feed list in a RecyclerView, driven by FeedbackViewModel2. Load
 * coroutines run through launchRequest and publish the list on itemsData and integer state codes
 * on messageData. FeedListStateObserver turns both into adapter changes by reading this activity's
 * public adapter and binding, so the adapter must exist before either observer fires.
 */
package com.valtenix.smooth.ui.feedback

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtenix.smooth.R
import com.valtenix.smooth.base.VMBasicsActivity
import com.valtenix.smooth.ui.ObserverAdapter
import com.valtenix.smooth.ui.channel.ActivityFinisher
import com.valtenix.smooth.ui.channel.ChannelItemAdapter
import com.valtenix.smooth.utils.ViewUtils
import com.valtenix.smooth.databinding.ActivityFeedListBinding

class FeedListActivity : VMBasicsActivity<ActivityFeedListBinding, FeedbackViewModel2>(0) {
    val viewModel by viewModels<FeedbackViewModel2>()

    /**
     * Built lazily once, so createBinding and the state observer use the same view tree.
     */
    val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityFeedListBinding.inflate(layoutInflater)
    }

    lateinit var adapter: ChannelItemAdapter

    override fun createBinding(): ActivityFeedListBinding {
        return binding
    }

    override fun initView(savedInstanceState: Bundle?) {
        ViewUtils.applyNavigationBarPadding(binding.rlvFeed)
        binding.rlvFeed.layoutManager = LinearLayoutManager(this)
        adapter = ChannelItemAdapter(1, ArrayList())
        binding.rlvFeed.adapter = adapter
        // Until the first load reports a state, the empty list shows the loading layout as its
        // empty view.
        adapter.setEmptyView(R.layout.view_loading)

        viewModel.launchRequest({ LoadFeedListCoroutine(viewModel)() }, { ReportLoadErrorCoroutine(viewModel)(it) })

        viewModel.itemsData.observe(this, ObserverAdapter(FeedListStateObserver(0, this)))

        viewModel.messageData.observe(this, ObserverAdapter(FeedListStateObserver(1, this)))

        // Each load-more trigger fetches the next page, with failures going to
        // FeedbackRetryCoroutine. Load more is not offered while the first page does not fill the
        // screen.
        val loadMoreModule = adapter.loadMoreModule
        loadMoreModule.setOnLoadMoreListener {
            viewModel.launchRequest({ LoadMoreFeedCoroutine(viewModel)() }, { FeedbackRetryCoroutine(viewModel)(it) })
        }
        loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false

        binding.title.setOnTitleBarListener(ActivityFinisher(this, 4))

        viewModel.launchRequest({ LoadFeedListCoroutine(viewModel)() }, { ReportLoadErrorCoroutine(viewModel)(it) })
    }
}
