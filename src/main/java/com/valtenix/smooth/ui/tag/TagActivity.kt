/*
 * Shows the books for one label in a paged RecyclerView driven by TagViewModel. initView reads
 * labelId and the title from the intent, wires the adapter and starts the first load. It then maps
 * each integer from stateLiveData to an adapter action: empty-view toggles for the first page,
 * load-more complete, end or fail for later pages, and an error view with retry for anything else.
 * Load-more requests go through viewModel.loadMore.
 */
package com.valtenix.smooth.ui.tag

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtenix.smooth.R
import com.valtenix.smooth.base.VMBasicsActivity
import com.valtenix.smooth.databinding.ActivityTagBinding

class TagActivity : VMBasicsActivity<ActivityTagBinding, TagViewModel>() {

    companion object {
        private const val DEFAULT_LABEL_ID = 0
    }

    private var labelId = DEFAULT_LABEL_ID
    private lateinit var adapter: TagBookAdapter

    private val binding by lazy { ActivityTagBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<TagViewModel>()

    override fun createBinding(): ActivityTagBinding = binding

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra leaves labelId at 0, and that 0 is still passed to the view model.
        labelId = intent.getIntExtra("labelId", DEFAULT_LABEL_ID)
        val rankName = intent.getStringExtra("rankName") ?: ""

        binding.titleBar.setTitle(rankName)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        adapter = TagBookAdapter()
        binding.recyclerView.adapter = adapter

        // Runs before the observers are attached; LiveData still hands the latest value to them
        // once the activity is started.
        loadLabels()

        viewModel.bookListLiveData.observe(this) {
            adapter.setList(it)
        }

        viewModel.stateLiveData.observe(this) {
            when (it) {
                2 -> {
                    //Loading
                    adapter.isUseEmpty = true
                }
                3 -> {
                    //Load Complete
                    adapter.isUseEmpty = false
                }
                5 -> {
                    //Load More Loading
                    adapter.loadMoreModule.isEnableLoadMore = true
                }
                6 -> {
                    //Load More Complete
                    adapter.loadMoreModule.loadMoreComplete()
                }
                8 -> {
                    //Load More End
                    adapter.loadMoreModule.loadMoreEnd()
                }
                7 -> {
                    //Load More Error
                    adapter.loadMoreModule.loadMoreFail()
                }
                else -> {
                    //Load Error
                    adapter.setList(null)
                    // Any state not listed, including 4 from handleLoadLabelsError, clears the
                    // list and shows an error layout; tapping that layout runs loadLabels again.
                    adapter.setEmptyView(
                        layoutInflater.inflate(
                            R.layout.common_error_layout,
                            binding.recyclerView,
                            false
                        ).apply {
                            setOnClickListener {
                                loadLabels()
                            }
                        }
                    )
                    adapter.isUseEmpty = true
                }
            }
        }

        adapter.loadMoreModule.let {
            it.setOnLoadMoreListener { viewModel.loadMore() }
            it.isEnableLoadMore = true
        }
        adapter.loadMoreModule
        // With this off, load-more does not trigger when the first page does not fill the screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false

        binding.titleBar.leftView.setOnClickListener {
            finish()
        }
    }

    fun loadLabels() {
        // The loading layout becomes the empty view before the request, so it shows while the list
        // is still empty.
        adapter.setEmptyView(R.layout.view_loading)
        viewModel.load(labelId)
    }
}
