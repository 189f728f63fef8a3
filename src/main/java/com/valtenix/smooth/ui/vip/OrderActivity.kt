package com.valtenix.smooth.ui.vip

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtenix.smooth.R
import com.valtenix.smooth.base.VMBasicsActivity
import com.valtenix.smooth.ui.channel.ChannelItemAdapter
import com.valtenix.smooth.utils.ViewUtils
import com.valtenix.smooth.databinding.PageOrderBinding
import order.OrderItemListener

/**
 * 充值记录
 */
class OrderActivity : VMBasicsActivity<PageOrderBinding, VipOrderViewModel>() {
    private val viewModel by viewModels<VipOrderViewModel>()
    lateinit var adapter: ChannelItemAdapter
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PageOrderBinding.inflate(layoutInflater) }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.leftView.setOnClickListener { finish() }
        ViewUtils.applyNavigationBarPadding(binding.bookRecyclerView)
        binding.bookRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = ChannelItemAdapter(3, null)
        binding.bookRecyclerView.adapter = adapter
        // Observers are attached after the load starts. LiveData still hands them the latest
        // value, so an early result is not lost.
        loadOrders()
        // consumeItem replaces the whole list, while purchaseStatusLiveData appends to it.
        viewModel.consumeItem.observe(this) { adapter.setList(it) }
        viewModel.purchaseStatusLiveData.observe(this) { adapter.addData(it) }
        adapter.loadMoreModule.f = OrderItemListener(this)
        adapter.loadMoreModule.o()
        adapter.loadMoreModule
        adapter.loadMoreModule.d = false
    }

    override fun createBinding(): PageOrderBinding {
        return binding
    }

    fun loadOrders() {
        // The loading view stays until a list arrives through setList.
        adapter.setEmptyView(R.layout.view_loading)
        viewModel.loadOrders()
    }
}
