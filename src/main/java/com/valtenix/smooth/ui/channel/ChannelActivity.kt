package com.valtenix.smooth.ui.channel

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtenix.smooth.R
import com.valtenix.smooth.base.VMBasicsActivity
import com.valtenix.smooth.ui.ObserverAdapter
import com.valtenix.smooth.utils.ViewUtils
import com.valtenix.smooth.databinding.PageChannelBinding
import listeners.LoadMoreListener
import support.ViewModelProviderLazy

class ChannelActivity : VMBasicsActivity<PageChannelBinding, ChannelViewModel>(0) {
    lateinit var adapter: ChannelItemAdapter
    private val bindingLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ChannelLazyInit(this, 0))
    /**
     * Types 2, 1 and 3 of ChannelLazyInit supply the provider arguments; type 0 builds the
     * binding.
     */
    final val viewModel: ChannelViewModel by ViewModelProviderLazy(ChannelViewModel::class, ChannelLazyInit(this, 2), ChannelLazyInit(this, 1), ChannelLazyInit(this, 3))

    override fun createBinding(): PageChannelBinding = binding

    val binding: PageChannelBinding
        get() = bindingLazy.value as PageChannelBinding

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes the text "null" through toString(), so keyword is never null.
        viewModel.keyword = intent.getStringExtra("channelId").toString()
        var title = intent.getStringExtra("rankName") ?: ""
        binding.titleBar.setTitle(title)
        ViewUtils.setup(binding.recyclerView)
        binding.recyclerView.layoutManager = LinearLayoutManager()
        adapter = ChannelItemAdapter(0, null)
        binding.recyclerView.adapter = adapter
        // Loading starts before the observers are registered, but LiveData hands an observer its
        // latest value, so an early result is not lost.
        loadData()
        val _viewModel = viewModel
        _viewModel.bookLiveData.observe(this, ObserverAdapter(ChannelStateHandler(this, 0), 1))
        _viewModel.loadingLiveData.observe(this, ObserverAdapter(ChannelStateHandler(this, 1), 1))
        val loadMoreModule = adapter.loadMoreModule
        loadMoreModule.f = LoadMoreListener(this, 14)
        loadMoreModule.o()
        adapter.loadMoreModule
        adapter.loadMoreModule.d = false
        binding.titleBar.setOnTitleBarListener(ActivityFinisher(this, 0))
    }

    fun loadData() {
        // The loading layout stays as the empty view until a result or an error state replaces it.
        adapter.setEmptyLayout(R.layout.view_loading)
        val _viewModel = viewModel
        _viewModel.execute(ChannelLoadTask(_viewModel, null), ChannelLoadSuccess(_viewModel, null))
    }
}
