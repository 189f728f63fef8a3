/*
 * Switches the AdPopSetting panel's tvVip click handling and visibility with its slide animations.
 * Mode 0 handles the slide-in and any other mode handles the slide-out. Between the start of a
 * slide-out and the end of the next slide-in, tvVip has no click listener.
 */
package com.valtenix.smooth.widget

import android.view.animation.Animation
import com.valtenix.smooth.utils.hide

class AdPopAnimationListener(private val popSetting: AdPopSetting, private val mode: Int) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        when (mode) {
            0 -> {}
            else -> {
                // tvVip takes no clicks from the start of the slide-out.
                popSetting.binding.tvVip.setOnClickListener(null)
            }
        }
    }

    override fun onAnimationEnd(animation: Animation) {
        when (mode) {
            0 -> {
                // tvVip becomes clickable only after the slide-in has completed.
                popSetting.binding.tvVip.setOnClickListener(AdPopClickListener(popSetting, 4))
            }

            else -> {
                // When the slide-out ends, both the panel and its close icon are hidden.
                this@AdPopAnimationListener.popSetting.hide()
                this@AdPopAnimationListener.popSetting.binding.ivClose.hide()
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
