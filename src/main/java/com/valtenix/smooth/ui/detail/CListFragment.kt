/*
 * Shows the book's chapter list in a RecyclerView using the view model shared with the host
 * activity. Chapter data and book info changes reach the adapter through LiveData, while
 * saved-content events mark single rows as cached. Buttons scroll to the first, last or currently
 * selected chapter.
 */
package com.valtenix.smooth.ui.detail

import android.view.View
import androidx.fragment.app.activityViewModels
import com.jeremyliao.liveeventbus.LiveEventBus

import com.valtenix.smooth.R
import com.valtenix.smooth.base.VMBasicsFragment
import com.valtenix.smooth.utils.ViewBindingDelegate
import com.valtenix.smooth.databinding.FragChapterListBinding
import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.utils.UpLinearLayoutManager
import com.valtenix.smooth.utils.VerticalDivider

class CListFragment : VMBasicsFragment<BookDetailViewModel>(R.layout.frag_chapter_list),
    ChapterListListener {

    // shared with the hosting activity
    public override val viewModel by activityViewModels<BookDetailViewModel>()
    private val binding by ViewBindingDelegate(FragChapterListBinding::bind)
    val adapter: CListAdapter by lazy { CListAdapter(this) }

    /**
     * Index of the highlighted chapter; set by row clicks in CListAdapter and used as the scroll
     * target for the current-chapter button.
     */
    var currentPos = 0
    private lateinit var mLayoutManager: UpLinearLayoutManager

    override fun onPostViewCreated() {
        LiveEventBus.get("saveContent", BookChapter::class.java)
            .observe(this) { chapter ->
                adapter.cachedFiles.add(chapter.fileName)
                // The chapter's index is used as its adapter position for the refresh.
                adapter.notifyItemChanged(chapter.index)
            }
    }


    override fun initView(view: View) {
        binding.apply {
            mLayoutManager = UpLinearLayoutManager(requireContext())
            chapterList.layoutManager = mLayoutManager
            chapterList.addItemDecoration(VerticalDivider(requireContext()))
            chapterList.adapter = adapter
            topImage.setOnClickListener {
                mLayoutManager.scrollToPositionWithOffset(0, 0)
            }
            bottomImage.setOnClickListener {
                // Guards the empty list, where itemCount - 1 would be -1.
                if (adapter.itemCount > 0) {
                    mLayoutManager.scrollToPositionWithOffset(adapter.itemCount - 1, 0)
                }
            }
            currentChapterText.setOnClickListener {
                mLayoutManager.scrollToPositionWithOffset(currentPos, 0)
            }

        }
        viewModel.bookInfo.observe(this) {
            // Whether the book is local changes the cached state of every row, so all rows are
            // rebound.
            adapter.notifyDataSetChanged()
        }

        viewModel.chapterLiveData.observe(this) {
            adapter.setList(it)
        }
    }

}
