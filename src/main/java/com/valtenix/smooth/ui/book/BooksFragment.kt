/*
 * Hosts one bookshelf page and implements BookItemCallback so rows can open the player or detail
 * screens. It chooses a list or grid adapter from the configured layout and wires pull-to-refresh
 * and event-driven reloads. initView reads the arguments before the first load and keeps groupId,
 * which is -1 when none is given. The view model is activity-scoped, so the runningUrls set that
 * the list adapter reads is shared by fragments of that activity. Books arrive through loadBooks,
 * started on view setup and again on refresh and user events.
 */
package com.valtenix.smooth.ui.book

import android.content.Intent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valtenix.smooth.R
import com.valtenix.smooth.base.BasicsFragment
import com.valtenix.smooth.config.AppConfig
import com.valtenix.smooth.databinding.FragBooksBinding
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.room.entities.User
import com.valtenix.smooth.ui.BookShelfViewModel
import com.valtenix.smooth.ui.detail.BookDetailActivity
import com.valtenix.smooth.ui.play.AudioActivity
import com.valtenix.smooth.utils.observeEvent
import com.valtenix.smooth.utils.ViewBindingDelegate
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.max

class BooksFragment() : BasicsFragment(R.layout.frag_books), BookItemCallback {

    val binding by ViewBindingDelegate(FragBooksBinding::bind)
    
    val viewModel: BookShelfViewModel by activityViewModels()

    /**
     * Read once per fragment instance: 0 selects the list layout and any other value a grid, so a
     * later settings change needs a new fragment.
     */
    private val spanCount by lazy { AppConfig.bookshelfLayout }
    private var groupId = -1L
    
    val adapter: BaseBooksAdapter<*> by lazy { 
        if (spanCount == 0) BooksAdapterList(this) else BooksAdapterGrid(this)
    }

    private var loadJob: Job? = null

    override fun initView(view: View) {
        arguments?.let {
            it.getInt("position", 0)
            groupId = it.getLong("groupId", -1L)
        }

        binding.apply {
             refreshLayout.setOnRefreshListener {
                 // Stops the spinner at once; the refresh only queues the books now in the adapter
                 // to the view model.
                 refreshLayout.isRefreshing = false
                 viewModel.enqueueBooks(adapter.data)
             }

            if (spanCount == 0) {
                bookList.layoutManager = LinearLayoutManager(context)
            } else {
                // n + 2 columns, as spanCount's comment says; BooksAdapterGrid takes no count.
                bookList.layoutManager = GridLayoutManager(context, spanCount + 2)
            }
            bookList.adapter = adapter
            
            // When rows land at the top, jumps back by the inserted count so the view stays on the
            // rows it showed. First visible 5 with 2 inserted scrolls to 3, and first visible 1
            // with 3 inserted clamps to 0. GridLayoutManager extends LinearLayoutManager, so the
            // check passes in both layouts.
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    val layoutManager = binding.bookList.layoutManager
                    if (positionStart == 0 && layoutManager is LinearLayoutManager) {
                        binding.bookList.scrollToPosition(
                            max(0, layoutManager.findFirstVisibleItemPosition() - itemCount),
                        )
                    }
                }

                // Applies the same correction to rows moved to position 0.
                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                     val layoutManager = binding.bookList.layoutManager
                    if (toPosition == 0 && layoutManager is LinearLayoutManager) {
                         binding.bookList.scrollToPosition(
                            max(0, layoutManager.findFirstVisibleItemPosition() - itemCount),
                        )
                    }
                }
            })
        }
        
        // Cancels any earlier load so two initial loads don't run at once.
        loadJob?.cancel()
        loadJob = launch {
            loadBooks(this@BooksFragment)
        }
    }
    
    override fun onPostViewCreated() {
        observeEvent<String>("upBookToc") {
            // Marks every row changed with an empty payload list instead of resetting all the
            // data.
            adapter.notifyItemRangeChanged(0, adapter.itemCount, listOf<Any>())
        }

        observeEvent<String>("bookshelfRefresh") {
            launch {
                loadBooks(this@BooksFragment)
            }
        }

        observeEvent<User>("NOTIFY_USER") {
            launch {
                loadBooks(this@BooksFragment)
            }
        }
    }
    
    override fun openAudioPlayer(bookInfo: BookInfo) {
        // Only type 1 books open the player; a tap on any other type does nothing.
        if (bookInfo.type == 1) {
            val intent = Intent(requireContext(), AudioActivity::class.java)
            intent.putExtra("bookUrl", bookInfo.bookUrl)
            startActivity(intent)
        }
    }
    
    override fun openDetail(bookInfo: BookInfo) {
        val intent = Intent(requireContext(), BookDetailActivity::class.java)
        // The detail screen gets the book URL under the key bookId.
        intent.putExtra("bookId", bookInfo.bookUrl) 
        startActivity(intent)
    }
}
