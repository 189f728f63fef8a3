/*
 * Ties the AudioPopSetting panel's actionView clicks to its slide animations. Mode 0 installs an
 * AudioPopClickListener with code 1 once the slide-in ends. Any other mode removes it as the
 * slide-out starts, then hides the panel and menuView when the slide-out ends.
 */
package com.valtenix.smooth.widget

import android.view.animation.Animation
import com.valtenix.smooth.utils.hide

class AudioPopAnimationListener(private val popSetting: AudioPopSetting, private val mode: Int) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        when (mode) {
            0 -> {}
            else -> {
                // actionView takes no taps while the panel is leaving.
                popSetting.binding.actionView.setOnClickListener(null)
            }
        }
    }

    override fun onAnimationEnd(animation: Animation) {
        when (mode) {
            0 -> {
                popSetting.binding.actionView.setOnClickListener(AudioPopClickListener(popSetting, 1))
            }
            else -> {
                this@AudioPopAnimationListener.popSetting.hide()
                this@AudioPopAnimationListener.popSetting.binding.menuView.hide()
            }
        }
    }

    /**
     * Repeats are ignored in both modes.
     */
    override fun onAnimationRepeat(animation: Animation) {
        when (mode) {
            0 -> {}
            else -> {}
        }
    }
}
