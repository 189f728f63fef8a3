/*
 * Hosts the book detail screen. initView starts loading via loadFromIntent, then attaches
 * observers on the view model's LiveData that hand each update to a BookDetailUpdateHandler.
 * Clicks, title bar events and refresh go to small helper objects that call back into this
 * activity. setupViewPager builds the pager once per book id. saveBook stores the current book on
 * a background context and then runs a BookDetailLoader. The audio screen is opened through
 * audioLauncher, so its result reaches ActivityResultHandler.
 */
package com.valtenix.smooth.ui.detail

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.angcyo.tablayout.DslTabLayout
import com.valtenix.smooth.R
import com.valtenix.smooth.base.ResultCallback
import com.valtenix.smooth.base.VMBasicsActivity
import com.valtenix.smooth.config.PushHelper
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.ui.HomePagerAdapter
import com.valtenix.smooth.ui.ObserverAdapter
import com.valtenix.smooth.ui.channel.ActivityFinisher
import com.valtenix.smooth.ui.play.AudioActivity
import com.valtenix.smooth.utils.ViewUtils
import com.valtenix.smooth.widget.WidgetListener
import config.ConstantBase
import com.valtenix.smooth.databinding.PageBookDetailBinding
import com.valtenix.smooth.room.appDb
import com.angcyo.tablayout.delegate.ViewPager1Delegate

class BookDetailActivity : VMBasicsActivity<PageBookDetailBinding, BookDetailViewModel>(0),
    WidgetListener {

    /**
     * Inflated once; createBinding returns this same instance, so every createBinding() call
     * refers to the same views.
     */
    val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PageBookDetailBinding.inflate(layoutInflater)
    }

    val viewModel by viewModels<BookDetailViewModel>()

    /**
     * Registered as a property initializer, before the activity starts, which the Activity Result
     * API requires.
     */
    val audioLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this)
    )

    /**
     * Filled by setupViewPager and handed to the pager adapter; the adapter keeps this same list.
     */
    val fragments = ArrayList<Fragment>()
    val tabLayouts = ArrayList<DslTabLayout>()
    /**
     * Book id the pager was last built for; setupViewPager compares against it to avoid
     * rebuilding.
     */
    var currentBookId: String? = null

    override fun createBinding(): PageBookDetailBinding = binding

    /**
     * Passes the current bookshelf flag along with the URL; the result comes back through
     * ActivityResultHandler.
     */
    fun startAudioActivity(info: BookInfo) {
        val intent = Intent(this, AudioActivity::class.java)
            .putExtra("bookUrl", info.bookUrl)
            .putExtra("inBookshelf", viewModel.inBookshelf)

        audioLauncher.launch(intent, null)
    }

    fun updateCollectButton() {
        if (viewModel.inBookshelf) {
            createBinding().ivCollect.setImageResource(R.drawable.icon_added_bookshelf)
            createBinding().tvCollect.setText(R.string.collected)
        } else {
            createBinding().ivCollect.setImageResource(R.drawable.icon_add_bookshelf)
            createBinding().tvCollect.setText(R.string.collect)
        }
    }

    fun updateSourceText(info: BookInfo) {
        // A null list counts as zero. With 3 candidates the text uses the count format, has full
        // opacity and shows a dropdown arrow; with 0 or 1 it shows only originName at 0.75 alpha,
        // and resource id 0 means no drawable.
        val candidateCount = viewModel.sourceCandidates.value.orEmpty().size
        createBinding().tvSource.text = if (candidateCount > 1) {
            getString(R.string.source_option_count_format, info.originName, candidateCount)
        } else {
            info.originName
        }
        createBinding().tvSource.alpha = if (candidateCount > 1) 1f else 0.75f
        createBinding().tvSource.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (candidateCount > 1) R.drawable.ic_arrow_drop_down else 0,
            0
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Loading starts before the observers below are attached; LiveData delivers its latest
        // value on observe, so values set synchronously here still reach the handlers.
        viewModel.loadFromIntent(intent)
        ViewUtils.applyStatusBarPadding(createBinding().topBar)

        val tabLayout = createBinding().tabLayout
        // Prevents the same tab layout from being registered twice, which would bind it to the
        // pager twice.
        if (!tabLayouts.contains(tabLayout)) tabLayouts.add(tabLayout)
        
        // indicator appearance
        tabLayout.apply {
            tabIndicator.indicatorWidth = 25
            tabIndicator.indicatorHeight = 6
            tabIndicator.indicatorYOffset = 20
            tabIndicator.indicatorEnableFlow = true
            tabIndicator.indicatorStyle = 2
        }
        tabLayout.configTabLayoutConfig(BookDetailUpdateHandler(this, 4))

        createBinding().viewPager.apply {
            offscreenPageLimit = 2
        }

        if (!ConstantBase.adsEnabled()) ViewUtils.gone(createBinding().freeVersionView)

        // The same handler class serves several streams and is told apart only by its integer
        // argument.
        viewModel.refreshState.observe(this, ObserverAdapter(BookDetailUpdateHandler(this, 0)))
        viewModel.bookInfo.observe(this, ObserverAdapter(BookDetailUpdateHandler(this, 1)))
        viewModel.sourceCandidates.observe(this, ObserverAdapter(BookDetailUpdateHandler(this, 2)))
        createBinding().tvSource.setOnClickListener(BookDetailClickHandler(this, 2))
        viewModel.loadStatus.observe(this, ObserverAdapter(BookDetailUpdateHandler(this, 3)))

        createBinding().title.setOnTitleBarListener(ActivityFinisher(this, 3))

        createBinding().primaryButton.setOnClickListener(BookDetailClickHandler(this, 0))
        createBinding().secondaryButton.setOnClickListener(BookDetailClickHandler(this, 1))
        // A separate ActivityResultHandler instance; here only its onRefresh is used, reloading
        // from the current intent.
        createBinding().refresh.onRefreshListener = ActivityResultHandler(this)
    }

    fun saveBook(info: BookInfo) {
        with(viewModel) {
            // The follow-up action is fixed before saving, using the bookshelf flag as it was at
            // this point, and runs only from onSuccess.
            val action = BookDetailLoader(this@BookDetailActivity, info, if (inBookshelf) 1 else 0)
            val scope = runInContext {
                // With no book loaded, the block returns without writing anything.
                val collectedBook = bookInfo.value ?: return@runInContext
                // Keeps the stored chapter title, so saving the shown book does not overwrite it.
                appDb.bookDao().getBook(collectedBook.bookUrl)?.let {
                    collectedBook.durChapterTitle = it.durChapterTitle
                }
                // A null answer counts as not in the bookshelf. New books are inserted and
                // subscribed via PushHelper; existing rows are only updated.
                if (appDb.bookDao().isInBookshelf(collectedBook.bookUrl) == true) {
                    appDb.bookDao().update(collectedBook)
                } else {
                    appDb.bookDao().insert(collectedBook)
                    PushHelper.subscribeBook(collectedBook)
                }
            }
            scope.onSuccess = ResultCallback(null) { action.invoke() }
        }
    }

    fun setupViewPager(bookId: String, audioFragmentFactory: () -> Any?) {
        // Skips the rebuild for the same book id once fragments exist; a new id clears the list
        // and builds both pages again.
        if (currentBookId == bookId && fragments.isNotEmpty()) return
        
        currentBookId = bookId
        fragments.clear()
        fragments.add(ChapterListFragment())
        // The factory result is cast to Fragment; any other type throws ClassCastException.
        fragments.add(audioFragmentFactory() as Fragment)
        
        createBinding().viewPager.apply {
            adapter = HomePagerAdapter(fragments, supportFragmentManager)
            // Each registered tab layout is linked to this pager through its own delegate.
            tabLayouts.forEach { tl -> ViewPager1Delegate(this, tl) }
        }
    }
}
