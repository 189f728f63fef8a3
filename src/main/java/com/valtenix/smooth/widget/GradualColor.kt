/*
 * Paints a vertical gradient in one base color, split into six bands whose brightness alternates
 * slightly so the fill looks gently shaded. The base color comes from a fixed palette picked by
 * hashing a seed string, or from the dominant hue of a bitmap mapped onto a fixed set of muted
 * tones. Every color change and every size change rebuilds the band shaders through buildSegments
 * before the next draw. onDraw then lays a flat fill across the whole view and stacks the bands
 * over it.
 */
package com.valtenix.smooth.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs
import kotlin.math.max

class GradualColor @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    companion object {
        /**
         * setColorFor indexes into this list, so its size sets the modulus used there.
         */
        private val palette = arrayOf("#987455", "#477588", "#995D5B", "#8A698C", "#5F8179", "#9D6D5A").map { Color.parseColor(it) }.toIntArray()
        private val defaultColor = Color.parseColor("#8D6858")

        // Blends towards white for a positive fraction and towards black for a negative one
        fun blendColor(color: Int, fraction: Float): Int {
            val l = if (fraction >= 0f) Color.WHITE else Color.BLACK
            val r = ((1f - abs(fraction)) * Color.red(color) + abs(fraction) * Color.red(l)).toInt()
            val g = ((1f - abs(fraction)) * Color.green(color) + abs(fraction) * Color.green(l)).toInt()
            val b = ((1f - abs(fraction)) * Color.blue(color) + abs(fraction) * Color.blue(l)).toInt()
            return Color.rgb(r, g, b)
        }
    }

    private var color = defaultColor

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()

    /**
     * Rebuilt whenever the size or the color changes, because each shader holds fixed pixel
     * coordinates and colors.
     */
    private var segments: List<Segment> = emptyList()

    init {
        paint.isDither = true
        paint.style = Paint.Style.FILL
    }

    fun buildSegments(width: Int, height: Int) {
        // Before layout, width and height are zero, so the list is emptied and onDraw shows only
        // the flat fill.
        if (width <= 0 || height <= 0) { segments = emptyList(); return }
        val brightness = floatArrayOf(-0.10f, -0.02f, 0.10f, 0.00f, 0.08f, 0.01f, -0.08f)
        val stops = floatArrayOf(0f, 0.16f, 0.36f, 0.54f, 0.70f, 0.86f, 1f)
        val out = ArrayList<Segment>()
        // Neighbouring bands share their boundary brightness, so the seams meet. At height 1000,
        // the first band runs from 0 to 160 and shades from -0.10 to -0.02.
        for (i in 0 until 6) {
            val top = stops[i] * height
            val bottom = stops[i + 1] * height
            val c1 = blendColor(color, brightness[i])
            val c2 = blendColor(color, brightness[i + 1])
            val shader = LinearGradient(0f, top, 0f, bottom, c1, c2, Shader.TileMode.CLAMP)
            out.add(Segment(top, bottom, shader))
        }
        segments = out
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The shader is cleared so the background fill uses the plain color and not the last
        // band's gradient.
        paint.shader = null
        paint.color = color
        canvas.drawRect(bounds, paint)
        for (s in segments) {
            paint.shader = s.shader
            canvas.drawRect(0f, s.top, width.toFloat(), s.bottom, paint)
        }
        paint.shader = null
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        buildSegments(w, h)
    }

    fun setColorFor(seed: String?) {
        // Masking with Long.MAX_VALUE makes the value non-negative so the modulo is a valid index,
        // and a null seed gives index 0. A hashCode of -7 becomes 2^63-7, and 2^63-7 mod 6 is 1.
        val hash = (seed?.hashCode()?.toLong()?.and(Long.MAX_VALUE)) ?: 0L
        color = palette[(hash % palette.size).toInt()]
        buildSegments(width, height)
        invalidate()
    }

    fun setColorFromBitmap(bitmap: Bitmap?) {
        // A null bitmap, or one with no usable pixels, returns early and keeps the current color.
        val newColor = bitmap?.let { extractDominantColor(it) } ?: return
        color = newColor
        buildSegments(width, height)
        invalidate()
    }

    private fun extractDominantColor(bitmap: Bitmap): Int? {
        if (bitmap.width == 0 || bitmap.height == 0) return null
        val buckets = Array(18) { PointBounds() }
        val hsv = FloatArray(3)
        // Samples about a 40 by 40 grid, so a 400-pixel-wide bitmap reads every tenth column.
        var step = max(1, bitmap.width / 40)
        var rowStep = max(1, bitmap.height / 40)
        var y = 0
        while (y < bitmap.height) {
            var x = 0
            while (x < bitmap.width) {
                val p = bitmap.getPixel(x, y)
                if (Color.alpha(p) < 128) { x += step; continue }
                Color.colorToHSV(p, hsv)
                // Skips pixels that are mostly transparent or very dark or very bright.
                if (hsv[2] < 0.10f || hsv[2] > 0.95f) { x += step; continue }
                // Each bucket covers 20 degrees of hue, so a hue of 45 lands in bucket 2.
                val bucket = (hsv[0] / 360f * 18).toInt() % 18
                val b = buckets[bucket]
                // More saturated pixels count more. Weighted RGB sums build up in left, top and
                // right, the total weight in bottom, and a score that favours brighter pixels in
                // alpha.
                val w2 = (hsv[1] + 0.2f)
                b.left += Color.red(p) * w2
                b.top += Color.green(p) * w2
                b.right += Color.blue(p) * w2
                b.bottom += w2
                b.alpha += (hsv[2] + 0.45f) * w2
                x += step
            }
            y += rowStep
        }
        // If every pixel was skipped, all buckets stay at zero and the weight check returns null.
        val best = buckets.maxByOrNull { it.alpha }?.takeIf { it.bottom > 0f }
        return best?.let {
            val r = (it.left / it.bottom).toInt()
            val g = (it.top / it.bottom).toInt()
            val b = (it.right / it.bottom).toInt()
            val base = Color.rgb(r, g, b)
            Color.colorToHSV(base, hsv)
            val h = hsv[0]
            val s = hsv[2]
            val targetHex = when {
                h < 24f || h >= 338f -> "#9A5E59"
                h < 76f -> "#98705A"
                h < 166f -> "#557981"
                h < 238f -> "#58739A"
                h < 302f -> "#986C89"
                else -> "#936777"
            }
            val baseColor = Color.parseColor(targetHex)
            val hsv2 = FloatArray(3)
            Color.colorToHSV(baseColor, hsv2)
            // Keeps the chosen tone's hue and saturation but replaces its brightness. A mean value
            // s of 0.8 gives 0.54 + 0.3*0.16 = 0.588, while s of 1.0 reaches the 0.62 ceiling.
            val targetV = (0.54f + (s - 0.5f) * 0.16f).coerceIn(0.50f, 0.62f)
            hsv2[2] = targetV
            Color.HSVToColor(hsv2)
        }
    }
}
