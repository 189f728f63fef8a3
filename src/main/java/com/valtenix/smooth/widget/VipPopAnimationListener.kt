/*
 * Tracks the VipPopSetting slide animations. Mode 0 is the slide-in: when it ends, tvVip gets a
 * SearchFooterAdapter handler with code 3. Other modes are the slide-out: they clear that handler
 * when it starts, and when it ends they hide the panel and ivClose.
 */
package com.valtenix.smooth.widget

import android.view.animation.Animation
import com.valtenix.smooth.utils.hide

class VipPopAnimationListener(private val popSetting: VipPopSetting, private val mode: Int) : Animation.AnimationListener  {
    override fun onAnimationStart(animation: Animation) {
        when (mode) {
            0 -> {}
            else -> {
                // tvVip takes no clicks while the slide-out runs.
                popSetting.binding.tvVip.setOnClickListener(null)
            }
        }
    }

    override fun onAnimationEnd(animation: Animation) {
        when (mode) {
            0 -> {
                popSetting.binding.tvVip.setOnClickListener(SearchFooterAdapter(popSetting, 3))
            }
            else -> {
                this@VipPopAnimationListener.popSetting.hide()
                this@VipPopAnimationListener.popSetting.binding.ivClose.hide()
            }
        }
    }

    /**
     * Repeats change nothing.
     */
    override fun onAnimationRepeat(animation: Animation) {
        when (mode) {
            0 -> {}
            else -> {}
        }
    }
}
