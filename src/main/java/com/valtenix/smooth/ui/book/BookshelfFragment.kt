/*
 * Sets up the bookshelf screen as a two-page pager: a shelf page opened with position 0 and group
 * id -1 arguments, then a record page. Both pages are hosted by the child fragment manager, which
 * is where BookshelfSortChange later finds the shelf pages to reload after a sort change. The
 * view's tab layout is styled and linked to the pager, and the title bar's right button opens the
 * bookshelf popup menu.
 */
package com.valtenix.smooth.ui.book

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.angcyo.tablayout.DslTabLayout
import com.valtenix.smooth.R
import com.valtenix.smooth.base.BasicsFragment
import com.valtenix.smooth.databinding.FragBookshelfBinding
import com.valtenix.smooth.ui.BookShelfViewModel
import com.valtenix.smooth.ui.HomePagerAdapter
import com.valtenix.smooth.utils.ViewBindingDelegate
import com.angcyo.tablayout.delegate.ViewPager1Delegate

class BookshelfFragment : BasicsFragment(R.layout.frag_bookshelf) {
    val binding by ViewBindingDelegate(FragBookshelfBinding::bind)
    /**
     * Holds the Lazy itself rather than delegating with by, so callers read the activity-scoped
     * model through value.
     */
    @JvmField val viewModel = activityViewModels<BookShelfViewModel>()

    val fragments: ArrayList<Fragment> = arrayListOf()
    val tabLayouts = ArrayList<DslTabLayout>()
    private val bookViewModel: BookshelfViewModel by viewModels()


    override fun initView(view: View) {
        // Without clearing, a second initView would append two more pages and the adapter would
        // show four.
        fragments.clear()
        fragments.add(
            BookshelfFragment2().apply {
                // 在fragment加载前，直接设置属性值
                arguments = Bundle().apply {
                    putInt("position", 0)
                    putLong("groupId", -1)
                }
            }
        )
        fragments.add(RecordFragment())
        // initViews can run again when the view is recreated, so layouts from earlier views are
        // dropped and only this view's tab layout is bound to the pager.
        tabLayouts.clear()
        tabLayouts.add(binding.tabLayout)
        binding.tabLayout.run {
            tabIndicator.indicatorWidth = 30
            tabIndicator.indicatorHeight = 6
            tabIndicator.indicatorYOffset = 20
            tabIndicator.indicatorEnableFlow = true
            tabIndicator.indicatorStyle = 2
            configTabLayoutConfig { }
        }
        // With only two pages, a limit of 2 keeps both pages alive once they are created.
        binding.viewPager.offscreenPageLimit = 2
        // The adapter puts pages in childFragmentManager, which BookshelfSortChange reads to find
        // the shelf pages.
        binding.viewPager.adapter = HomePagerAdapter(
            fragments,
            childFragmentManager
        )
        val viewPager = binding.viewPager
        tabLayouts.forEach { ViewPager1Delegate(viewPager, it, null) }
        binding.header.contentLayout.setOnClickListener { }
        binding.titleBar.rightView.contentDescription = getString(R.string.bookshelf_menu_more)
        binding.titleBar.rightView.setOnClickListener {
            binding.titleBar.showPopupMenu(BookshelfMenu(requireContext(), this))
        }
    }
}
