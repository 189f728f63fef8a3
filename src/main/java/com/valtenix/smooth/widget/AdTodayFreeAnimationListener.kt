/*
 * Follows the AdTodayFreeSetting slide animations. Mode 0 is the slide-in: when it ends, tvVip
 * gets a click listener built with code 4. Any other mode is the slide-out: it clears that
 * listener when it starts, and when it ends it hides the panel and ivClose.
 */
package com.valtenix.smooth.widget

import android.view.animation.Animation
import com.valtenix.smooth.utils.hide

class AdTodayFreeAnimationListener(private val popSetting: AdTodayFreeSetting, private val mode: Int) : Animation.AnimationListener  {
    override fun onAnimationStart(animation: Animation) {
        when (mode) {
            0 -> {}
            else -> {
                // Clearing the listener here stops taps during the slide-out.
                popSetting.binding.tvVip.setOnClickListener(null)
            }
        }
    }

    override fun onAnimationEnd(animation: Animation) {
        when (mode) {
            0 -> {
                popSetting.binding.tvVip.setOnClickListener(AdTodayFreeClickListener(popSetting, 4))
            }
            else -> {
                this@AdTodayFreeAnimationListener.popSetting.hide()
                this@AdTodayFreeAnimationListener.popSetting.binding.ivClose.hide()
            }
        }
    }

    /**
     * Neither mode acts on repeats.
     */
    override fun onAnimationRepeat(animation: Animation) {
        when (mode) {
            0 -> {}
            else -> {}
        }
    }
}
