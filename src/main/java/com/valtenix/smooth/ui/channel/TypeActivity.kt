package com.valtenix.smooth.ui.channel

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtenix.smooth.R
import com.valtenix.smooth.base.VMBasicsActivity
import com.valtenix.smooth.ui.ObserverAdapter
import com.valtenix.smooth.utils.ViewUtils
import com.valtenix.smooth.databinding.PageTypeBinding
import support.ViewModelProviderLazy

class TypeActivity : VMBasicsActivity<PageTypeBinding, ChannelViewModel2>(0) {
    lateinit var adapter: ChannelAdapter
    /**
     * The binding is built once, on first access under a lock, and reused afterwards.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, TypeActivityViewFactory(this, 0))
    private val viewModel: ChannelViewModel2 by ViewModelProviderLazy(ChannelViewModel2::class, TypeActivityViewFactory(this, 2), TypeActivityViewFactory(this, 1), TypeActivityViewFactory(this, 3))

    override fun createBinding(): PageTypeBinding = binding

    val binding: PageTypeBinding
        get() = bindingLazy.value as PageTypeBinding

    override fun initView(savedInstanceState: Bundle?) {
        val recyclerView = binding.recyclerView
        ViewUtils.setup(recyclerView)
        binding.recyclerView.layoutManager = LinearLayoutManager()
        adapter = ChannelAdapter(0, null)
        binding.recyclerView.adapter = adapter
        // Observers are attached after loading starts, but LiveData replays the current value on
        // observe, so nothing posted earlier is missed.
        loadData()
        val _viewModel = viewModel
        val listObserver = ObserverAdapter(TypeActivityObserver(this, 0), 2)

        _viewModel.listData.observe(this, listObserver)
        val currentViewModel = viewModel
        val observer = ObserverAdapter(TypeActivityObserver(this, 1), 2)
        currentViewModel.loadState.observe(this, observer)
        binding.titleBar.setOnTitleBarListener(ActivityFinisher(this, 1))
    }

    /**
     * Also usable as a retry: each call shows the loading layout again and restarts the same task.
     */
    fun loadData() {
        adapter.setEmptyLayout(R.layout.view_loading)
        val _viewModel = viewModel
        _viewModel.execute(TypeLoadTask(_viewModel, null), TypeLoadSuccess(_viewModel, null))
    }
}
