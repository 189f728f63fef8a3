/*
 * Forces the height to four thirds of the width, whatever the layout asks for, and loads covers
 * through Glide with a CoverImageRequestListener attached.
 */
package com.valtenix.smooth.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/**
 * A book cover: three wide by four high, loaded from a url.
 */
class CoverImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Integer maths: a width of 90 gives exactly 120, and a width of 100 gives 133.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width * 4 / 3, MeasureSpec.EXACTLY))
    }

    fun load(path: String?) {
        // Glide.with(this) ties the request to the lifecycle of the view's host.
        Glide.with(this).load(path).listener(CoverImageRequestListener()).into(this)
    }
}
