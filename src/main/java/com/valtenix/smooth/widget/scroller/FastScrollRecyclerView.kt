package com.valtenix.smooth.widget.scroller

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A list with a thumb on its right edge that can be dragged to jump through long lists.
 */
class FastScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val thumbWidth = 8 * resources.displayMetrics.density
    private val thumbHeight = 48 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
    private var dragging = false

    private fun thumbTop(): Float {
        val range = computeVerticalScrollRange() - computeVerticalScrollExtent()
        if (range <= 0) return 0f
        return computeVerticalScrollOffset().toFloat() / range * (height - thumbHeight)
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        if (computeVerticalScrollRange() <= height) return
        val top = thumbTop()
        canvas.drawRoundRect(width - thumbWidth, top, width.toFloat(), top + thumbHeight, thumbWidth / 2, thumbWidth / 2, paint)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN && e.x >= width - 3 * thumbWidth && computeVerticalScrollRange() > height) {
            dragging = true
            return true
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (!dragging) return super.onTouchEvent(e)
        val count = adapter?.itemCount ?: 0
        if (count > 0) {
            val fraction = (e.y / height).coerceIn(0f, 1f)
            scrollToPosition(((count - 1) * fraction).toInt())
            invalidate()
        }
        if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) dragging = false
        return true
    }
}
