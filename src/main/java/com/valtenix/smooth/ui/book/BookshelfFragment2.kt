/*
 * Shows the bookshelf. initView picks a list or grid layout from spanCount, attaches the shared
 * adapter, shows errorLayout whenever the adapter reports a full change with zero items, and
 * starts a job that streams every book from the database. Each database emission is sorted and
 * replaces the adapter's list. initData subscribes three events to BookListObserver, which updates
 * this same adapter and binding. Pull-to-refresh hands the current BookInfo rows to the view
 * model, and openAudio and openDetail start other screens keyed by the book URL.
 */
package com.valtenix.smooth.ui.book

import android.content.Intent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valtenix.smooth.R
import com.valtenix.smooth.base.TitleBarFragment
import com.valtenix.smooth.databinding.FragBooksBinding
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.room.entities.User
import com.valtenix.smooth.ui.detail.BookDetailActivity
import com.valtenix.smooth.ui.play.AudioActivity
import com.valtenix.smooth.ui.BookShelfViewModel
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.utils.observeEvent
import com.valtenix.smooth.utils.ViewBindingDelegate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BookshelfFragment2 : TitleBarFragment(R.layout.frag_books), BookshelfMarker {

    val binding: FragBooksBinding by ViewBindingDelegate(FragBooksBinding::bind)

    val viewModel by activityViewModels<BookShelfViewModel>()

    /**
     * The value is read as a Number. A value of 0 gives a single-column list, and any other value
     * n gives a grid of n + 2 columns, so 1 gives 3 columns.
     */
    val spanCount = lazy(BookshelfLayoutProvider(this, 0))
    /**
     * The adapter is built lazily once and then shared by initView, loadBooks and
     * BookListObserver.
     */
    private val adapterLazy = lazy(BookshelfLayoutProvider(this, 1))
    val adapter: BookshelfAdapter get() = adapterLazy.value as BookshelfAdapter

    /**
     * initView cancels and replaces this job, so only one database collector feeds the adapter at
     * a time.
     */
    var loadJob: Job? = null

    /**
     * The observer is kept so that a repeated initView can unregister the previous one before
     * registering a new one, which avoids stacking duplicate empty-state handlers.
     */
    private var emptyObserver: RecyclerView.AdapterDataObserver? = null

    /**
     * Stays at -1 when the fragment has no arguments or no "groupId" entry.
     */
    var groupId = -1L

    override fun onStart() {
        super.onStart()
    }

    override fun initData() {
        observeEvent<String>("upBookToc", observer = BookListObserver(this, 0))
        observeEvent<String>("bookshelfRefresh", observer = BookListObserver(this, 1))
        observeEvent<User>("NOTIFY_USER", observer = BookListObserver(this, 2))
    }

    override fun initView(view: View) {
        arguments?.let {
            it.getInt("position", 0)
            groupId = it.getLong("groupId", -1)
        }

        binding.refreshLayout.setOnRefreshListener {
            // The spinner is cleared at once and does not wait for the queued books to finish.
            binding.refreshLayout.isRefreshing = false
            // filterIsInstance drops any non-BookInfo rows, so only real books are queued.
            viewModel.enqueueBooks(adapter.data.filterIsInstance<BookInfo>())
        }

        if ((spanCount.value as Number).toInt() == 0) {
            val layoutManager = LinearLayoutManager(requireContext())
            binding.bookList.layoutManager = layoutManager
        } else {
            val layoutManager = GridLayoutManager(requireContext(), (spanCount.value as Number).toInt() + 2)
            binding.bookList.layoutManager = layoutManager
        }

        binding.bookList.adapter = adapter

        emptyObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Only onChanged is overridden, and the other AdapterDataObserver callbacks do nothing
            // by default. Range inserts or removals therefore leave errorLayout as it was until a
            // full data-set change arrives.
            override fun onChanged() {
                val b = adapter.getItemCount() == 0
                if (b) {
                    binding.errorLayout.visibility = View.VISIBLE
                } else {
                    binding.errorLayout.visibility = View.GONE
                }
            }
        }.also { emptyObserver = it })
        loadJob?.cancel(null as CancellationException?)
        loadJob = launch { loadBooks() }
    }

    suspend fun loadBooks() {
        // collect keeps suspending while the flow is open, so this call does not return until
        // loadJob is cancelled.
        appDb.bookDao().flowAll().collect { adapter.setList(sortBooks(requireContext(), it)) }
    }

    fun openAudio(bookInfo: BookInfo) {
        // Only books of type 1 open the audio screen, and any other type does nothing here.
        if (bookInfo.type == 1) {
            val intent = Intent(requireActivity(), AudioActivity::class.java)
            intent.putExtra("bookUrl", bookInfo.bookUrl)
            startActivity(intent)
        }
    }

    fun openDetail(bookInfo: BookInfo) {
        val intent = Intent(requireActivity(), BookDetailActivity::class.java)
        // The extra key is "bookId", but the value it carries is the book URL.
        intent.putExtra("bookId", bookInfo.bookUrl)
        startActivity(intent)
    }
}
