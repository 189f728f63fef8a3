/*
 * Shows a list of channels in a RecyclerView and fills it from one of two loaders, chosen by the
 * fragment arguments. When "isRuleBook" is true, the category name goes to resolveBookChannelId.
 * Otherwise a non-negative "type" goes to fetchChannelRanking. Either result is stored in
 * detailLiveData, and the fragment observes that value to refill the adapter. When neither case
 * applies, nothing is requested and the list stays empty.
 */
package com.valtenix.smooth.ui.detail

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtenix.smooth.R
import com.valtenix.smooth.base.BasicsFragment
import com.valtenix.smooth.databinding.FragDescirbeBinding
import com.valtenix.smooth.source.RecommendChannelLoader
import com.valtenix.smooth.ui.channel.ChannelAdapter
import com.valtenix.smooth.utils.ViewBindingDelegate

class DescribeFragment : BasicsFragment(R.layout.frag_descirbe) {
    private val binding by ViewBindingDelegate(FragDescirbeBinding::bind)
    private val viewModel by viewModels<DetailViewModel>()
    private lateinit var adapter: ChannelAdapter
    /**
     * The value -1 means no type was given, and only values of 0 or more start the ranking
     * request.
     */
    private var bookType = -1L
    override fun initView(view: View) {
        val isRuleBook = arguments?.getBoolean("isRuleBook", false) ?: false
        arguments?.let { bookType = it.getLong("type", -1L) }

        // This branch wins over the type check, so a rule book with a valid type still loads by
        // category only.
        if (isRuleBook) {
            val categoryName = arguments?.getString("categoryName")
            viewModel.launchRequest(
                block = {
                    val description = RecommendChannelLoader.resolveBookChannelId(categoryName)
                    viewModel.detailLiveData.value = description
                },
                error = { },
            )
        } else if (bookType >= 0L) {
            viewModel.launchRequest(
                block = {
                    val description =
                        RecommendChannelLoader.fetchChannelRanking(bookType.toString())
                    viewModel.detailLiveData.value = description
                },
                error = { },
            )
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = ChannelAdapter(1, ArrayList())
        binding.recyclerView.adapter = adapter
        // LiveData hands the latest value to a new active observer, so a result that arrives
        // before this line still reaches the adapter.
        viewModel.detailLiveData.observe(viewLifecycleOwner) { list ->
            adapter.setList(list)
        }
    }
}
