/*
 * Hosts the search screen. It shows hot terms while the input is blank. Otherwise it shows a
 * horizontal source-tab list above a pager of result pages. Typing, the editor action and the
 * search button lead to doSearch, which cancels running jobs and launches a new keyword task on
 * the view model. LiveData observers push results, page items, errors and tabs back through
 * SearchStateHandler instances. Pager scrolling drives updateIndicator, which slides and resizes
 * the tab indicator.
 */
package com.valtenix.smooth.ui.search

import android.animation.ArgbEvaluator
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valtenix.smooth.R
import com.valtenix.smooth.base.VMBasicsActivity
import com.valtenix.smooth.ui.ObserverAdapter
import com.valtenix.smooth.utils.ViewUtils
import com.valtenix.smooth.databinding.PageSearchBinding

class SearchActivity : VMBasicsActivity<PageSearchBinding, SearchViewModel>(0), SearchContract {
    /**
     * createBinding returns this same lazy instance, so the base class and this activity share one
     * binding.
     */
    val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PageSearchBinding.inflate(layoutInflater) }
    val viewModel by viewModels<SearchViewModel>()
    val resultAdapter = lazy { HotSearchAdapter(this) }
    /**
     * The view model is read when the adapter is first created, not when the activity is built.
     */
    val tabAdapter = lazy { SearchPageAdapter(OpenBookFunction(this), LoadMoreFunction(viewModel)) }
    val sourceTabAdapter = lazy { SearchSourceTabAdapter(SourceTabClickFunction(this)) }
    private val hotLayoutManager = lazy { LinearLayoutManager(this) }
    val tabLayoutManager = lazy { LinearLayoutManager(this, RecyclerView.HORIZONTAL, false) }
    private val argbEvaluator = ArgbEvaluator()
    private val colorEnd = lazy { getColor(R.color.secondaryText) }
    private val colorStart = lazy { getColor(R.color.primaryText) }
    var pendingScroll = false
    /**
     * updateIndicator records the last page position and scroll fraction in these two fields.
     */
    var selectedPosition = DEFAULT_INDEX
    var selectedOffset = 0f

    // 显示状态页视图；传入 null 时隐藏状态页。
    fun setStateView(view: View?) {
        // Clearing first keeps only the most recently passed view in the container.
        binding.flState.removeAllViews()
        if (view == null) {
            ViewUtils.gone(binding.flState)
            return
        }
        binding.flState.addView(view)
        ViewUtils.visible(binding.flState)
    }

    // 按输入框内容发起搜索。
    fun search() {
        // Trimmed input that is empty, such as only spaces, starts no search.
        val keyword = binding.etSearch.text.toString().trim()
        if (keyword.isEmpty()) return
        ViewUtils.hideKeyboard(binding.etSearch)
        ViewUtils.visible(binding.layoutResult)
        viewModel
        doSearch(false)
    }

    // 标签内容区在标签列表父布局中的横向位置。
    fun tabContentLeft(view: View): Float {
        // Falls back to the whole tab view when it has no ll_tab_content child.
        val content = view.findViewById<View>(R.id.ll_tab_content) ?: view
        val left = binding.rlvTab.left
        val offset = (view.left + left).toFloat()
        // For example, rlvTab.left 16, view.left 100, translationX 0 and content.left 8 give 124.
        return view.translationX + offset + content.left
    }

    // 关键词为空时显示热搜，否则显示结果区。
    fun updateHotVisibility(keyword: String) {
        val blank = keyword.isBlank()
        ViewUtils.setVisible(binding.tvHot, blank)
        ViewUtils.setVisible(binding.rlvHot, blank)
        ViewUtils.setVisible(binding.layoutResult, !blank)
    }

    // 按翻页进度移动标签指示器，并渐变当前与下一个标签的文字颜色。
    fun updateIndicator(position: Int, offset: Float) {
        selectedPosition = position
        selectedOffset = offset
        val indicator = binding.vIndicator
        // A tab that is scrolled off or not yet laid out has no view, so the indicator is hidden.
        val view = getTabLayoutManager().findViewByPosition(position)
        if (view == null) {
            indicator.visibility = View.INVISIBLE
            return
        }
        // Only a positive offset moves toward the next tab. At offset 0 the indicator sits on the
        // current tab.
        val nextView = if (offset > 0f) {
            getTabLayoutManager().findViewByPosition(position + 1)
        } else {
            null
        }
        var left = tabContentLeft(view)
        val width = (view.findViewById<View>(R.id.ll_tab_content) ?: view).width
        var indicatorWidth = width.toFloat()
        if (nextView != null) {
            // Linear interpolation: left 100, next left 200 and offset 0.25 give 125. Widths 80
            // and 120 give 90.
            left += (tabContentLeft(nextView) - left) * offset
            indicatorWidth += ((nextView.findViewById<View>(R.id.ll_tab_content) ?: nextView).width - width) * offset
        }
        indicator.translationX = left
        val targetWidth = indicatorWidth.toInt()
        // Layout params are reassigned only on a change, because setting them requests a new
        // layout on every scroll frame.
        if (indicator.layoutParams.width != targetWidth) {
            val layoutParams = indicator.layoutParams
            layoutParams.width = targetWidth
            indicator.layoutParams = layoutParams
        }
        indicator.visibility = View.VISIBLE
        val nameView = view.findViewById<TextView>(R.id.tv_source_name)
        if (nameView != null) {
            // At offset 0 the current tab is primaryText and the next is secondaryText. At offset
            // 1 the colors are swapped.
            nameView.setTextColor(argbEvaluator.evaluate(offset, colorStart.value, colorEnd.value) as Int)
        }
        if (nextView != null) {
            val nextNameView = nextView.findViewById<TextView>(R.id.tv_source_name)
            if (nextNameView != null) {
                nextNameView.setTextColor(argbEvaluator.evaluate(offset, colorEnd.value, colorStart.value) as Int)
            }
        }
    }

    // 返回时使用淡入淡出动画。
    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super so that the fade replaces the default exit transition.
        overridePendingTransition(R.anim.message_fade_in, R.anim.message_fade_out)
    }

    // 初始化页面控件、热搜列表和初始状态。
    override fun initView(savedInstanceState: Bundle?) {
        ViewUtils.disableOverScroll(binding.vpResult)
        ViewUtils.disableOverScroll(binding.rlvHot)
        val viewModel = this.viewModel
        viewModel.launchRequest({ viewModel.loadHotTerms() })

        binding.rlvHot.layoutManager = hotLayoutManager.value
        binding.rlvHot.adapter = resultAdapter.value
        binding.rlvTab.layoutManager = getTabLayoutManager()
        binding.rlvTab.adapter = sourceTabAdapter.value
        // Separate SearchLayoutListener instances handle tab-list scrolling and global layout.
        binding.rlvTab.addOnScrollListener(SearchLayoutListener(this))
        binding.rlvTab.itemAnimator = null
        binding.rlvTab
            .viewTreeObserver
            .addOnGlobalLayoutListener(SearchLayoutListener(this))
        binding.vpResult.adapter = tabAdapter.value
        (binding.vpResult.getChildAt(0) as? RecyclerView)?.itemAnimator = null
        binding.vpResult.registerOnPageChangeCallback(SearchPageChangeListener(this))
        val searchViewModel = this.viewModel
        // The four LiveData streams share the SearchStateHandler class, distinguished by the
        // integer passed to each.
        searchViewModel.searchResults.observe(
            this,
            ObserverAdapter(SearchStateHandler(this, 0))
        )
        searchViewModel.pageItems.observe(
            this,
            ObserverAdapter(SearchStateHandler(this, 3))
        )
        searchViewModel.errorMessages.observe(
            this,
            ObserverAdapter(SearchStateHandler(this, 1))
        )
        searchViewModel.tabItems.observe(
            this,
            ObserverAdapter(SearchStateHandler(this, 2))
        )
        binding.etSearch.addTextChangedListener(SearchTextWatcher(this))
        binding.etSearch.setOnEditorActionListener(SearchEditorActionListener(this))
        binding.btnSearch.setOnClickListener(SearchClickListener(this, 1))
        // Sets the initial visibility from whatever text the field already holds.
        updateHotVisibility(binding.etSearch.text?.toString().orEmpty())
    }

    override fun createBinding(): PageSearchBinding = binding
    fun getTabLayoutManager() = tabLayoutManager.value

    // 取消正在进行的搜索与各来源加载，按当前关键词重新搜索。
    fun doSearch(loadMore: Boolean) {
        val searchViewModel = viewModel
        // The task gets the untrimmed text, while lastKeyword stores the trimmed form.
        val keyword = binding.etSearch.text.toString()
        searchViewModel.lastKeyword = keyword.trim()
        // The page job and every source job are cancelled before the new task launches.
        searchViewModel.pageJob?.cancel(null)
        for (state in searchViewModel.sourceStates.values) {
            state.job?.cancel(null)
        }
        // The second callback hands the view model to resetSearchStateJob.
        searchViewModel.pageJob = searchViewModel.launchRequest(
            { SearchKeywordTask(loadMore, keyword, searchViewModel).run() },
            { resetSearchStateJob(searchViewModel) }
        )
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
