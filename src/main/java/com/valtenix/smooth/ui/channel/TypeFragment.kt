/*
 * Shows the channel list. It sets up the RecyclerView with TypeAdapter and starts a fetch through
 * TypeViewModel, then moves the result from LiveData into the adapter.
 */
package com.valtenix.smooth.ui.channel

import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.valtenix.smooth.R
import com.valtenix.smooth.base.VMBasicsFragment
import com.valtenix.smooth.databinding.FragTypeBinding
import com.valtenix.smooth.network.repository.FetchThreeBooks
import com.valtenix.smooth.utils.ViewBindingDelegate

class TypeFragment : VMBasicsFragment<TypeViewModel>(R.layout.frag_type) {

    override val viewModel by viewModels<TypeViewModel>()

    val binding by ViewBindingDelegate(FragTypeBinding::bind)
    /**
     * Assigned in initView; reading it earlier throws.
     */
    lateinit var adapter: TypeAdapter

    override fun initView(view: View) {
        binding.typeList.layoutManager = LinearLayoutManager(context)
        adapter = TypeAdapter()
        binding.typeList.adapter = adapter
        // Loading placeholder shown until the list arrives
        adapter.setEmptyView(R.layout.view_loading)
        viewModel.run {
            launch({
                // The fetched list is posted from the coroutine and reaches the observer
                // registered below.
                typeList.postValue(FetchThreeBooks()())
            }, {
                // Failures go to loadState instead of typeList.
                loadState.postValue(it)
            })
        }
        viewModel.typeList.observe(viewLifecycleOwner) {
            adapter.setList(it)
        }
        // loadState is only posted on failure here, so the loading view is dropped when the fetch
        // fails.
        viewModel.loadState.observe(viewLifecycleOwner) {
            adapter.removeEmptyView()
        }
    }
}
