/*
 * Shows every stored book in sorted order for bulk tidying, with select-all, delete-selected and
 * per-item delete. initView builds the adapter before anything calls updateSelection, because that
 * method reads the adapter. It then feeds the sorted list through the view model's LiveData into
 * the adapter. showDeleteItem removes a book from the database, the list and the selection
 * together, then refreshes the bottom bar.
 */
package com.valtenix.smooth.ui.tidy

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtenix.smooth.R
import com.valtenix.smooth.base.VMBasicsActivity
import com.valtenix.smooth.utils.ViewUtils
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.ui.book.sortBooks
import com.valtenix.smooth.databinding.PageTidyBookBinding
import com.weldera.common.utils.VBViewHolder

/**
 * 书籍整理
 */
class TidyBookActivity : VMBasicsActivity<PageTidyBookBinding, TidyBookViewModel>() {
    private val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PageTidyBookBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<TidyBookViewModel>()

    lateinit var adapter: TidyBookAdapter

    override fun initView(savedInstanceState: Bundle?) {
        ViewUtils.fitSystemBars(binding.layoutRoot)
        binding.indexRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = TidyBookAdapter(this)
        binding.indexRecyclerView.adapter = adapter

        binding.tvSelectAll.setOnClickListener { adapter.selectAll() }
        binding.tvDel.setOnClickListener { adapter.deleteSelected() }
        binding.tvCancel.setOnClickListener { finish() }

        updateSelection(0)

        viewModel.list = sortBooks(this, appDb.bookDao().getAll())
        viewModel.bookListLiveData.value = viewModel.list
        // Removing this activity's observers first leaves exactly one observer, so the list is not
        // pushed to the adapter twice.
        viewModel.bookListLiveData.removeObservers(this)
        viewModel.bookListLiveData.observe(this) { adapter.setList(it) }
        binding.titleBar.leftView.setOnClickListener { finish() }

    }

    fun showDeleteItem(holder: VBViewHolder<*>) {
        // Read the book before removing it, because the holder position only points at this book
        // while it is still in the list.
        val book = adapter.getItem(holder.layoutPosition)
        appDb.bookDao().delete(book)
        adapter.remove(book)
        adapter.selectedUrls.remove(book.bookUrl)
        updateSelection(adapter.selectedUrls.size)
    }

    fun updateSelection(selectedCount: Int) {
        binding.tvDel.text = getString(R.string.organize_delete_count, selectedCount)
        // With nothing selected the delete button is disabled, but its label still shows the
        // count.
        binding.tvDel.isEnabled = selectedCount > 0
        binding.tvSelectAll.setText(if (adapter.isAllSelected()) R.string.organize_unselect_all else R.string.organize_select_all)
    }

    override fun createBinding(): PageTidyBookBinding {
        return binding
    }
}
