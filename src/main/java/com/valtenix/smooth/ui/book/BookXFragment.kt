/*
 * Bookshelf screen with two pages, a BooksFragment and a RecordFragment, shown in a ViewPager
 * whose tabs come from a DslTabLayout. initView rebuilds the page list and the tab setup each time
 * it runs, then links the pager and the tabs through ViewPager1Delegate. Search is reached in two
 * ways, the title bar's right view and query submission, and both open SearchActivity.
 */
package com.valtenix.smooth.ui.book

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.valtenix.smooth.R
import com.valtenix.smooth.base.VMBasicsFragment
import com.valtenix.smooth.databinding.FragBookshelfBinding
import com.valtenix.smooth.ui.search.SearchActivity
import com.valtenix.smooth.utils.ViewBindingDelegate

class BookXFragment : VMBasicsFragment<BookshelfViewModel>(R.layout.frag_bookshelf),
    SearchView.OnQueryTextListener {
    private val binding by ViewBindingDelegate(FragBookshelfBinding::bind)
    override val viewModel by viewModels<BookshelfViewModel>()
    private val fragments = ArrayList<Fragment>()
    private val tabLayouts: MutableList<DslTabLayout> = ArrayList()

    override fun initView(view : View) {
        // Clearing first keeps the page list at two entries if initView runs again, since the
        // adapter's getCount reads fragments.size.
        fragments.clear()
        fragments.add(BooksFragment().apply {
            arguments = Bundle().apply {
                putInt("position", 0)
                putLong("groupId", -1L)
            }
        })
        fragments.add(RecordFragment())

        val tabLayout = binding.tabLayout
        // If initView runs again, only the new view's tab layout stays registered.
        tabLayouts.clear()
        tabLayouts.add(tabLayout)

        tabLayout.run {
            //指示器样式
            tabIndicator.apply {
                indicatorWidth = 30
                indicatorHeight = 6
                indicatorYOffset = 20
                indicatorEnableFlow = true
                indicatorStyle = 2
            }

            tabLayout.configTabLayoutConfig(TabSelectListener(tabLayout, 0))
        }
        // With only two pages, a limit of 2 keeps both pages alive while the user swipes between
        // them.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter =
            object : FragmentStatePagerAdapter(childFragmentManager) {
                override fun getCount(): Int = fragments.size
                override fun getItem(position: Int): Fragment = fragments[position]
            }

        val viewPager = binding.viewPager
        // Each registered tab layout is bound to the same pager, so tab selection and swiping stay
        // in step.
        for (layout in tabLayouts) {
            ViewPager1Delegate(viewPager, layout, null)
        }

        binding.bookLayout.btnAdd.setOnClickListener {
        }
        //搜索事件
        binding.titleBar.rightView.setOnClickListener {
            startActivity(Intent(requireContext(), SearchActivity::class.java))
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        val context = requireContext()
        val intent = Intent(context, SearchActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("key", query)
        context.startActivity(intent)
        // Returning false leaves the SearchView free to run its default submit handling after
        // SearchActivity has been started.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        return false
    }



}
