/*
 * Shows a book's chapters in a list backed by the activity-scoped BookDetailViewModel. Setup
 * builds the list and wires three buttons that scroll to or beside chapterIndex. It also observes
 * the view model: a book value goes to showBookTitle, which sets chapterIndex, the locate label
 * and cache loading, and each chapter list goes to BookDetailChapterHandler(this, 2). Once the
 * view exists, saveContent events for this book go to BookDetailChapterHandler(this, 0).
 */
package com.valtenix.smooth.ui.detail

import android.view.View
import androidx.fragment.app.activityViewModels
import com.valtenix.smooth.R
import com.valtenix.smooth.base.BasicsFragment
import com.valtenix.smooth.databinding.FragChapterListBinding
import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.utils.VerticalDivider
import com.valtenix.smooth.utils.UpLinearLayoutManager
import com.valtenix.smooth.utils.ViewBindingDelegate
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.launch

class ChapterListFragment : BasicsFragment(R.layout.frag_chapter_list), BookDetailMarker {

    /**
     * Current chapter position, overwritten by showBookTitle from the book's durChapterIndex; all
     * three scroll buttons work relative to it.
     */
    var chapterIndex: Int = 0
    val adapter: ChapterListAdapter by lazy {
        ChapterListAdapter(this)
    }
    lateinit var mLayoutManager: UpLinearLayoutManager
    val viewModel by activityViewModels<BookDetailViewModel>()
    val binding: FragChapterListBinding by ViewBindingDelegate(FragChapterListBinding::bind)

    override fun initView(view: View) {
        binding
        initView()
    }

    override fun onPostViewCreated() {
        // Events for other books are dropped by comparing bookUrl, and nothing is handled while
        // bookInfo is still null.
        LiveEventBus.get("saveContent", BookChapter::class.java)
            .observe(this) { chapter: BookChapter ->
                viewModel.bookInfo.value?.bookUrl?.let { bookUrl ->
                    if (chapter.bookUrl == bookUrl) {
                        BookDetailChapterHandler(this, 0).invoke(chapter)
                    }
                }
            }
    }

    private fun initView() {
        requireContext()
        mLayoutManager = UpLinearLayoutManager()
        binding.chapterList.layoutManager = mLayoutManager
        binding.chapterList.addItemDecoration(
            VerticalDivider(requireContext())
        )
        binding.chapterList.setAdapter(adapter)
        // Scrolls one row above the current chapter, and only when chapterIndex exceeds 0.
        binding.chapterTop.setOnClickListener {
            // top
            if (chapterIndex > 0) {
                mLayoutManager.scrollToPositionWithOffset(chapterIndex - 1, 0)
            }
        }
        binding.chapterLocate.setOnClickListener {
            // Offset 0 puts the current chapter's row at the top of the list.
            mLayoutManager.scrollToPositionWithOffset(chapterIndex, 0)
        }
        // Scrolls one row below; with 10 items it moves only for indexes 0 to 8.
        binding.chapterInfo.setOnClickListener {
            // bottom
            if (chapterIndex < (adapter.itemCount - 1) && chapterIndex > -1) {
                mLayoutManager.scrollToPositionWithOffset(chapterIndex + 1, 0)
            }
        }
        // A null book is ignored; each non-null one relaunches showBookTitle, which also reloads
        // cached file names.
        viewModel.bookInfo.observe(this) { book ->
            book?.let { launch { showBookTitle(it) } }
        }

        // Each new chapter list replaces the rows and scrolls to the current chapter.
        viewModel.chapters.observe(this) {
            BookDetailChapterHandler(this, 2).invoke(it)
        }
    }
}
