/*
 * Works out the largest centred square inside the padding whenever the size changes and stores a
 * circular path inside it. Each draw clips the normal image drawing to that path.
 */
package com.valtenix.smooth.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image cut to the largest circle that fits the view.
 */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    val circleRect = RectF()
    private val clipPath = Path()

    init {
        // CENTER_CROP fills the square, so the circle has no empty edges.
        scaleType = ScaleType.CENTER_CROP
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Example: a 100 by 60 view with no padding gives side 60, left 20 and top 0, so the
        // circle spans x 20 to 80.
        val side = minOf(w - paddingLeft - paddingRight, h - paddingTop - paddingBottom).toFloat()
        val left = paddingLeft + (w - paddingLeft - paddingRight - side) / 2
        val top = paddingTop + (h - paddingTop - paddingBottom - side) / 2
        circleRect.set(left, top, left + side, top + side)
        clipPath.reset()
        clipPath.addOval(circleRect, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        // save and restore keep the clip to this view's image, so it does not leak into later
        // drawing on the same canvas.
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
    }

    companion object {
        @JvmField
        val BITMAP_CONFIG: Bitmap.Config = Bitmap.Config.ARGB_8888
    }
}
