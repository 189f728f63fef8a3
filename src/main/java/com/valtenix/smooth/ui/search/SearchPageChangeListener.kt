/*
 * Keeps the tab strip in step with the result pager. The scroll state marks whether a user drag is
 * under way. Each scroll frame moves the current tab toward the centre in proportion to the offset
 * and then moves the indicator. A page selection updates the view model's tab only during a drag.
 */
package com.valtenix.smooth.ui.search

import androidx.viewpager2.widget.ViewPager2

class SearchPageChangeListener(private val activity: SearchActivity) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> activity.pendingScroll = false
            ViewPager2.SCROLL_STATE_DRAGGING -> activity.pendingScroll = true
        }
    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int
    ) {
        val rv = activity.binding.rlvTab
        if (rv.width != 0) {
            val currentChild = activity.getTabLayoutManager().findViewByPosition(position)
            // When the tab view is not laid out, this jumps to it and centres it, using the first
            // child's width as an estimate.
            if (currentChild == null) {
                val firstChild = activity.binding.rlvTab.getChildAt(0)
                val itemWidth = firstChild?.width ?: 0
                activity.getTabLayoutManager().scrollToPositionWithOffset(
                    position, (rv.width - itemWidth) / 2
                )
            } else {
                val nextChild = if (positionOffset > 0f)
                    activity.getTabLayoutManager().findViewByPosition(position + 1) else null
                val currentWidth = currentChild.width
                val nextWidth = nextChild?.width ?: currentWidth

                // This is the desired left edge of the current tab: centred, then shifted by half
                // the two widths times the offset. With a width of 1000, tabs of 200 and 300 and
                // an offset of 0.5, it gives 400 − 125 = 275.
                val target = (rv.width - currentWidth).toFloat() / 2f -
                    ((currentWidth + nextWidth).toFloat() / 2f * positionOffset)

                val targetInt = (currentChild.left - target).toInt()
                if (targetInt != 0) {
                    rv.scrollBy(targetInt, 0)
                }
            }
        }
        activity.updateIndicator(position, positionOffset)
    }

    override fun onPageSelected(position: Int) {
        if (!activity.pendingScroll) return  // 仅响应用户拖动触发的切换
        val items = activity.tabAdapter.value.currentList
        val page = items.getOrNull(position) ?: return
        activity.viewModel.setSelectedTab(page.tab.id)
    }
}
