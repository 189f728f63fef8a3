/*
 * Lets a ConstraintLayout be dragged around inside its parent and, if enabled, snap to the left or
 * right edge on release. Two XML booleans turn dragging and snapping on. On touch-down the
 * parent's size and window top are recorded. Each move shifts the view by the raw-coordinate
 * delta, clamped to the parent. Once movement passes 2 pixels the gesture counts as a drag and its
 * events are consumed, so it does not act as a click.
 */
package com.valtenix.smooth.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.valtenix.smooth.AttrResIds
import kotlin.math.sqrt

class AttachView:ConstraintLayout {

    constructor(context: Context):this(context,null)

    constructor(context: Context, attrs: AttributeSet?):this(context,attrs,0)
    /**
     * Clickable so the view receives the MOVE and UP events that follow its DOWN.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context,attrs,defStyleAttr){
        isClickable  =true
        if (attrs != null) {
            val typeArray = context.obtainStyledAttributes(attrs, AttrResIds.firstAttrIds)

            // Read by position in AttrResIds.firstAttrIds; both default to true when XML
            // attributes are given, while code-only construction leaves both false.
            snapToEdge = typeArray.getBoolean(0, true)

            draggable = typeArray.getBoolean(1, true)

            typeArray.recycle()
        }
    }

    private var lastTouchX: Float = 0f
    private var lastTouchY: Float = 0f
    private var isDragging = false

    private var parentWidth = 0

    private var parentHeight = 0

    private var parentTop = 0

    private var snapToEdge = false

    private var draggable = false

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null || !draggable) {
            // When dragging is off, an unfinished drag still keeps the event consumed.
            return isDragging || super.onTouchEvent(event)
        }
        val rawX = event.rawX
        val rawY = event.rawY

        when (event.action) {
            // Parent size and top are re-read on each touch, so later moves use the layout as it
            // is at that moment.
            MotionEvent.ACTION_DOWN -> {
                isDragging = false
                lastTouchX = rawX
                lastTouchY = rawY
                val parentView = parent
                if (parentView is ViewGroup) {
                    val location = IntArray(2)
                    parentView.getLocationInWindow(location)
                    parentHeight = parentView.measuredHeight
                    parentWidth = parentView.measuredWidth
                    parentTop = location[1]

                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Touches outside the parent's bounds are ignored, so the view does not jump when
                // the finger leaves the parent.
                if (rawX < 0 || rawX > parentWidth
                    || rawY < parentTop || rawY > parentTop + parentHeight) {
                    return isDragging || super.onTouchEvent(event)
                }

                val nowX = rawX - lastTouchX
                val nowY = rawY - lastTouchY
                // A delta of (1, 1) gives about 1.41 and is not yet a drag, but (2, 0) is; the
                // view moves either way.
                if (!isDragging) {
                    //移动距离达到 2 像素才算拖动
                    isDragging =  sqrt((nowX * nowX + nowY * nowY).toDouble())>=2f
                }

                var newX = x + nowX
                var newY = y + nowY

                //不要超出父布局
                val maxX = parentWidth - width.toFloat()
                val maxY = parentHeight - height.toFloat()

                newX = if (newX < 0) 0f else if (newX > maxX) maxX else newX
                newY = if (newY < 0) 0f else if (newY > maxY) maxY else newY

                x = newX
                y = newY
                lastTouchX = rawX
                lastTouchY = rawY
            }

            MotionEvent.ACTION_UP -> {
                if (snapToEdge && isDragging) {
                    // Integer halving decides the side: with a width of 1080, a last touch at 540
                    // snaps left and 541 snaps right.
                    if (lastTouchX <= parentWidth / 2) {
                        //吸附到左边
                        this.animate().setInterpolator(AccelerateInterpolator()).setDuration(500).x(0f).start()
                    } else {
                        this.animate().setInterpolator(AccelerateInterpolator()).setDuration(500)
                            .x((parentWidth - width).toFloat()).start()
                    }

                }
            }

            else -> {}
        }
        //拖动时消费事件
        if (isDragging) {
            // Returning true skips super, so an UP that ends a drag never reaches the normal click
            // handling.
            return true
        }
        return super.onTouchEvent(event)
    }
}
