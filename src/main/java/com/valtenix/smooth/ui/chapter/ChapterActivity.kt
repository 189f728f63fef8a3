/*
 * Shows the chapter list of one book, chosen by the "bookUrl" intent extra. The URL is stored in
 * ChapterViewModel, and the book record is loaded from the database and posted to
 * bookInfoLiveData. That LiveData's observer then fills the adapter: cached file names drive the
 * downloaded styling, durChapterIndex becomes currentChapterIndex, and each emission of the
 * chapter query replaces the list. The adapter reads currentChapterIndex and cachedFileNames back
 * while binding rows.
 */
package com.valtenix.smooth.ui.chapter

import android.os.Bundle
import androidx.activity.viewModels
import com.valtenix.smooth.base.VMBasicsActivity
import com.valtenix.smooth.config.CacheFiles
import com.valtenix.smooth.ui.channel.ActivityFinisher
import com.valtenix.smooth.utils.VerticalDivider
import com.valtenix.smooth.utils.UpLinearLayoutManager
import com.valtenix.smooth.utils.ViewUtils
import com.valtenix.smooth.databinding.ActChapterBinding
import com.valtenix.smooth.room.appDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChapterActivity : VMBasicsActivity<ActChapterBinding, ChapterViewModel>(0), ChapterMarker {
    val adapter by lazy { ChapterListAdapter(this) }

    /**
     * 当前章节的位置
     */
    var currentChapterIndex: Int = 0


    lateinit var mLayoutManager: UpLinearLayoutManager
    private val viewModel by viewModels<ChapterViewModel>()

    /**
     * Returns the same lazily inflated binding that the activity uses directly, so the layout is
     * inflated only once.
     */
    override fun createBinding(): ActChapterBinding = binding

    val binding: ActChapterBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActChapterBinding.inflate(layoutInflater)
    }
    override fun initView(savedInstanceState: Bundle?) {

        val bookUrl = intent.getStringExtra("bookUrl")
        val bookInfo = viewModel.bookInfoLiveData

        // Without the extra, nothing is loaded, the observer never fires and the list stays empty.
        if (null != bookUrl) {
            viewModel.bookUrl = bookUrl
            viewModel.runInContext {
                appDb.bookDao().getBook(bookUrl)?.let { info ->
                    bookInfo.postValue(info)
                }
            }
        }

        binding.title.setOnTitleBarListener(ActivityFinisher(this, 2))
        ViewUtils.hideRecyclerViewRightIndex(binding.recyclerView)
        mLayoutManager = UpLinearLayoutManager()
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.addItemDecoration(VerticalDivider(this))
        binding.recyclerView.adapter = adapter

        // Each new book value starts another coroutine, so a second emission adds a second chapter
        // collector and more file names to the set.
        bookInfo.observe(this) { info ->
            launch {
                // Cached file names are read off the main thread, then the list is redrawn
                this@ChapterActivity.launch(Dispatchers.IO) {
                    val names = CacheFiles.listBookCacheFiles(info)
                    withContext(Dispatchers.Main) {
                        adapter.cachedFileNames.addAll(names)
                        // Every row is rebound so that its colour reflects the file names just
                        // added.
                        adapter.notifyItemRangeChanged(0, adapter.itemCount, true)
                    }
                }

                // Set before collecting: the chapter query's flow never completes.
                currentChapterIndex = info.durChapterIndex
                appDb.chapterDao()
                    .list(viewModel.bookUrl)
                    .collect { chapters -> adapter.setList(chapters) }
            }
        }

    }
}
