// Stand-in for com.angcyo.tablayout.DslTabLayout (JitPack com.github.angcyo.DslTablayout, not served here):
// lays its child views out in a row as tabs, selects one on click, colours the tab texts from its
// config and draws an indicator under the selected tab that follows the pager.
package com.angcyo.tablayout

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.angcyo.tablayout.delegate.ViewPager1Delegate

/**
 * Tabs sit edge to edge at their measured widths and never scroll, unlike DslTabLayout, which lets
 * tabs that overflow its width scroll.
 */
class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    val tabIndicator = DslTabIndicator()
    val tabLayoutConfig = DslTabLayoutConfig()
    var viewPagerDelegate: ViewPager1Delegate? = null
    var currentItemIndex = -1
        private set
    private var indicatorPosition = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val scrollAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener { _onAnimateValue(it.animatedValue as Float) }
    }
    private var animateFrom = 0f

    init {
        setWillNotDraw(false)
    }

    fun configTabLayoutConfig(config: DslTabLayoutConfig.() -> Unit = {}) {
        tabLayoutConfig.config()
        updateTabs()
    }

    fun setCurrentItem(index: Int, notify: Boolean = true) {
        if (index == currentItemIndex || index !in 0 until childCount) return
        val from = currentItemIndex
        currentItemIndex = index
        updateTabs()
        if (from < 0) {
            indicatorPosition = index.toFloat()
            invalidate()
        } else {
            animateFrom = indicatorPosition
            scrollAnimator.cancel()
            scrollAnimator.start()
        }
        if (notify) viewPagerDelegate?.onSetCurrentItem(index)
    }

    /** Moves the indicator a fraction of the way from where it was to the selected tab. */
    fun _onAnimateValue(value: Float) {
        indicatorPosition = animateFrom + (currentItemIndex - animateFrom) * value
        invalidate()
    }

    private fun updateTabs() {
        for (i in 0 until childCount) {
            val tab = getChildAt(i)
            tab.isSelected = i == currentItemIndex
            tab.setOnClickListener { setCurrentItem(i) }
            if (tab is TextView) {
                if (tabLayoutConfig.tabEnableTextColor) {
                    tab.setTextColor(if (tab.isSelected) tabLayoutConfig.tabSelectColor else tabLayoutConfig.tabDeselectColor)
                }
                if (tabLayoutConfig.tabEnableTextBold) {
                    tab.typeface = if (tab.isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                }
                // A selected TextView tab jumps to a fixed 1.2 scale, while DslTabLayout scales
                // tabs gradually as the pager scrolls between them.
                val scale = if (tabLayoutConfig.tabEnableGradientScale && tab.isSelected) 1.2f else 1f
                tab.scaleX = scale
                tab.scaleY = scale
            }
        }
    }

    override fun onViewAdded(child: android.view.View) {
        super.onViewAdded(child)
        if (currentItemIndex < 0) setCurrentItem(0, false) else updateTabs()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = paddingLeft + paddingRight
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            width += child.measuredWidth
            height = maxOf(height, child.measuredHeight)
        }
        height += paddingTop + paddingBottom + tabIndicator.indicatorHeight
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.layout(left, paddingTop, left + child.measuredWidth, paddingTop + child.measuredHeight)
            left += child.measuredWidth
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (tabIndicator.indicatorStyle == 0 || childCount == 0 || currentItemIndex < 0) return
        val index = indicatorPosition.toInt().coerceIn(0, childCount - 1)
        val next = getChildAt((index + 1).coerceAtMost(childCount - 1))
        val child = getChildAt(index)
        val fraction = indicatorPosition - index
        val centerX = (child.left + child.right) / 2f + ((next.left + next.right) / 2f - (child.left + child.right) / 2f) * fraction
        val width = if (tabIndicator.indicatorWidth > 0) tabIndicator.indicatorWidth.toFloat() else child.width.toFloat()
        val bottom = height - paddingBottom - tabIndicator.indicatorYOffset.toFloat()
        paint.color = tabIndicator.indicatorColor ?: tabLayoutConfig.tabSelectColor
        val radius = tabIndicator.indicatorHeight / 2f
        canvas.drawRoundRect(centerX - width / 2, bottom - tabIndicator.indicatorHeight, centerX + width / 2, bottom, radius, radius, paint)
    }
}

class DslTabIndicator {
    /** 0 draws no indicator; any other style draws it under the selected tab. */
    var indicatorStyle = 2
    /**
     * Nothing in this stub reads this flag, unlike DslTabLayout, where it stretches the indicator
     * across tabs as it moves.
     */
    var indicatorEnableFlow = false
    var indicatorWidth = 0
    var indicatorHeight = 6
    var indicatorYOffset = 0
    var indicatorColor: Int? = null
}

class DslTabLayoutConfig {
    var tabEnableTextColor = true
    var tabEnableTextBold = false
    var tabEnableGradientScale = false
    var tabSelectColor = 0xFFFF6E40.toInt()
    var tabDeselectColor = 0xFF888888.toInt()
}
