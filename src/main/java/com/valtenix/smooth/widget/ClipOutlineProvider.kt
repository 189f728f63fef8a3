/*
 * Supplies the outline of one of two view kinds, chosen by mode: mode 0 gives a rounded
 * CircleImageView, and any other mode gives a Chip.
 */
package com.valtenix.smooth.widget

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import com.google.android.material.chip.Chip

class ClipOutlineProvider(mode: Int, view: View) : ViewOutlineProvider() {
    private var mode = 0
    private var view: View

    init {
        this.mode = mode
        this.view = view
    }

    override fun getOutline(view: View, outline: Outline) {
        // Both branches read the stored view, not the view argument, and the cast throws if the
        // stored view has another type.
        when (mode) {
            0 -> {
                val rect = Rect()
                (this.view as CircleImageView).circleRect.roundOut(rect)
                // roundOut widens the float rect to whole pixels. A 100-pixel-wide rect gets
                // radius 50, which makes a circle when the rect is square.
                outline.setRoundRect(rect, rect.width() / 2.0f)
            }
            else -> {
                var option = (this.view as Chip).chipDrawable
                // With no chip drawable, a zero alpha leaves the outline fully transparent.
                if (option != null) option.getOutline(outline) else outline.alpha = 0.0f
            }
        }
    }
}
