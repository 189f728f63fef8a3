// Stand-in for com.angcyo.tablayout.delegate.ViewPager1Delegate of DslTabLayout (JitPack com.github.angcyo.DslTablayout,
// not served here): keeps a ViewPager's page and a DslTabLayout's selected tab in step.
package com.angcyo.tablayout.delegate

import androidx.viewpager.widget.ViewPager
import com.angcyo.tablayout.DslTabLayout

open class ViewPager1Delegate(
    val viewPager: ViewPager,
    val dslTabLayout: DslTabLayout?,
    val forceSmoothScroll: Boolean? = null
) : ViewPager.SimpleOnPageChangeListener() {

    init {
        viewPager.addOnPageChangeListener(this)
        dslTabLayout?.viewPagerDelegate = this
    }

    open fun onSetCurrentItem(toIndex: Int) {
        viewPager.setCurrentItem(toIndex, forceSmoothScroll ?: true)
    }

    override fun onPageSelected(position: Int) {
        dslTabLayout?.setCurrentItem(position, false)
    }
}
