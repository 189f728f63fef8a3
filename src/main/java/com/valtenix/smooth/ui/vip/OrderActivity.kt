/*
 * Lists recharge records in a paged list. loadOrders shows a loading view and requests the first
 * page. Later pages come from the adapter's load-more callback, which uses rollbackPage as its
 * error handler. Results reach the screen only through the two LiveData observers, each handed to
 * a VipOrderAdapterAction with its own code.
 */
package com.valtenix.smooth.ui.vip

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtenix.smooth.R
import com.valtenix.smooth.base.VMBasicsActivity
import com.valtenix.smooth.ui.channel.ChannelItemAdapter
import com.valtenix.smooth.utils.ViewUtils
import com.valtenix.smooth.databinding.PageOrderBinding

/**
 * 充值记录
 */
class OrderActivity : VMBasicsActivity<PageOrderBinding, VipOrderViewModel>() {
    val viewModel by viewModels<VipOrderViewModel>()
    lateinit var adapter: ChannelItemAdapter
    val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PageOrderBinding.inflate(layoutInflater) }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.leftView.setOnClickListener { finish() }
        ViewUtils.applyNavigationBarPadding(binding.bookRecyclerView)
        binding.bookRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = ChannelItemAdapter(3, ArrayList())
        binding.bookRecyclerView.adapter = adapter
        // The observers are attached after this call. The latest value still arrives, because
        // LiveData gives a new observer its current value once the activity is active.
        loadOrders()
        // orderLiveData replaces the whole list; stateLiveData carries the state codes.
        viewModel.orderLiveData.observe(this) { VipOrderAdapterAction(1, this)(it) }
        viewModel.stateLiveData.observe(this) { VipOrderAdapterAction(0, this)(it) }
        adapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.launchRequest({ viewModel.loadMoreOrders() }, { viewModel.rollbackPage(it) })
        }
        adapter.loadMoreModule.isEnableLoadMore = true
        // Load more is not triggered when the first page does not fill the screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    override fun createBinding(): PageOrderBinding {
        return binding
    }

    fun loadOrders() {
        adapter.setEmptyView(R.layout.view_loading)
        viewModel.launchRequest({ viewModel.loadFirstOrderPage() }, { viewModel.loadFirstOrderPageError(it) })
    }
}
