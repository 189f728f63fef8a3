/*
 * Shows one channel's books as a paged list. initView copies the channelId extra into the view
 * model's keyword, attaches a ChannelItemAdapter, starts the first-page request and routes
 * bookLiveData and loadingLiveData to ChannelStateHandler types 0 and 1, which update the adapter.
 * Reaching the list end calls loadMorePage, and the binding is built lazily by ChannelLazyInit.
 */
package com.valtenix.smooth.ui.channel

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtenix.smooth.R
import com.valtenix.smooth.base.VMBasicsActivity
import com.valtenix.smooth.ui.ObserverAdapter
import com.valtenix.smooth.databinding.PageChannelBinding

class ChannelActivity : VMBasicsActivity<PageChannelBinding, ChannelViewModel>(0) {
    lateinit var adapter: ChannelItemAdapter
    private val bindingLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ChannelLazyInit(this, 0))
    val viewModel: ChannelViewModel by viewModels()

    override fun createBinding(): PageChannelBinding = binding

    val binding: PageChannelBinding
        get() = bindingLazy.value as PageChannelBinding

    override fun initView(savedInstanceState: Bundle?) {
        // With no extra, toString on the null String stores the text "null".
        viewModel.keyword = intent.getStringExtra("channelId").toString()
        var title = intent.getStringExtra("rankName") ?: ""
        binding.titleBar.setTitle(title)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = ChannelItemAdapter(0, ArrayList())
        binding.recyclerView.adapter = adapter
        loadData()
        val _viewModel = viewModel
        // Observers are added after loadData; LiveData still delivers its latest value once
        // observing starts.
        _viewModel.bookLiveData.observe(this, ObserverAdapter(ChannelStateHandler(this, 0)))
        _viewModel.loadingLiveData.observe(this, ObserverAdapter(ChannelStateHandler(this, 1)))
        val loadMoreModule = adapter.loadMoreModule
        loadMoreModule.setOnLoadMoreListener {
            viewModel.launchRequest({ viewModel.loadMorePage() }, { viewModel.loadMoreError(it) })
        }
        loadMoreModule.isEnableLoadMore = true
        // With this false, load-more does not fire while the first page does not fill the screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        binding.titleBar.setOnTitleBarListener(ActivityFinisher(this, 0))
    }

    fun loadData() {
        adapter.setEmptyView(R.layout.view_loading)
        val _viewModel = viewModel
        _viewModel.launchRequest({ _viewModel.loadFirstPage() }, { _viewModel.loadFirstPageError(it) })
    }
}
