/*
 * Lists channels from ChannelViewModel2: initView attaches a ChannelAdapter, calls loadData to
 * show a loading view and start loadChannels, and routes listData and loadState to
 * TypeActivityObserver types 0 and 1. The binding comes lazily from TypeActivityViewFactory type
 * 0, and the title bar uses ActivityFinisher type 1.
 */
package com.valtenix.smooth.ui.channel

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtenix.smooth.R
import com.valtenix.smooth.base.VMBasicsActivity
import com.valtenix.smooth.ui.ObserverAdapter
import com.valtenix.smooth.databinding.PageTypeBinding

class TypeActivity : VMBasicsActivity<PageTypeBinding, ChannelViewModel2>(0) {
    lateinit var adapter: ChannelAdapter
    private val bindingLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, TypeActivityViewFactory(this, 0))
    private val viewModel: ChannelViewModel2 by viewModels()

    override fun createBinding(): PageTypeBinding = binding

    val binding: PageTypeBinding
        get() = bindingLazy.value as PageTypeBinding

    override fun initView(savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Starts with no data list; content arrives through the listData observer.
        adapter = ChannelAdapter(0, null)
        binding.recyclerView.adapter = adapter
        // Must follow the adapter assignment, since loadData calls setEmptyView on the lateinit
        // adapter.
        loadData()
        val _viewModel = viewModel
        val listObserver = ObserverAdapter(TypeActivityObserver(this, 0))

        _viewModel.listData.observe(this, listObserver)
        val currentViewModel = viewModel
        val observer = ObserverAdapter(TypeActivityObserver(this, 1))
        currentViewModel.loadState.observe(this, observer)
        binding.titleBar.setOnTitleBarListener(ActivityFinisher(this, 1))
    }

    fun loadData() {
        adapter.setEmptyView(R.layout.view_loading)
        val _viewModel = viewModel
        _viewModel.launchRequest({ _viewModel.loadChannels() }, { _viewModel.onChannelLoadError(it) })
    }
}
