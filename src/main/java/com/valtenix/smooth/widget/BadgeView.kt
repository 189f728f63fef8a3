/*
 * A TextView that styles itself in init: centred white 10sp text, 4 dp side padding and a red
 * GradientDrawable. A count of zero or less hides it, and highlighting switches the fill between
 * red and gray.
 */
package com.valtenix.smooth.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A small round red badge with white text.
 */
class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        textSize = 10f
        val padding = (4 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        background = GradientDrawable().apply {
            setColor(Color.RED)
            // 100 dp is more than half any badge's height, so the ends are fully round.
            cornerRadius = 100 * resources.displayMetrics.density
        }
    }

    fun setBadgeCount(count: Int) {
        text = count.toString()
        visibility = if (count > 0) VISIBLE else GONE
    }

    /**
     * The cast relies on the GradientDrawable set in init; any other background set later makes it
     * throw.
     */
    fun setHighlight(highlight: Boolean) {
        (background as GradientDrawable).setColor(if (highlight) Color.RED else Color.GRAY)
    }
}
