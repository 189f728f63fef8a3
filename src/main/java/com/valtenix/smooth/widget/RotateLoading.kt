package com.valtenix.smooth.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Two arcs turning round while something loads.
 */
class RotateLoading @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    @JvmField
    var isStart = false

    @JvmField
    var hideVisibility = GONE

    private var topDegree = 10f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0xFF, 0x6E, 0x40)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val rect = RectF()

    fun show() {
        post(RotateLoadingTask(this, 0))
    }

    fun hide() {
        post(RotateLoadingTask(this, 1))
    }

    fun startRotate() {
        visibility = VISIBLE
        isStart = true
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val stroke = minOf(w, h) / 10f
        paint.strokeWidth = stroke
        rect.set(stroke, stroke, w - stroke, h - stroke)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isStart) return
        canvas.drawArc(rect, topDegree, 100f, false, paint)
        canvas.drawArc(rect, topDegree + 180f, 100f, false, paint)
        topDegree = (topDegree + 10f) % 360f
        postInvalidateOnAnimation()
    }
}
