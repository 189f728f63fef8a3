/*
 * Supplies RecyclerView overscroll effects from the default factory, with their color set to fully
 * transparent.
 */
package com.valtenix.smooth.utils

import android.graphics.Color
import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView

class EdgeEffectColorFactory : RecyclerView.EdgeEffectFactory() {
    override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
        return super.createEdgeEffect(view, direction).also { it.color = Color.TRANSPARENT }
    }
}
