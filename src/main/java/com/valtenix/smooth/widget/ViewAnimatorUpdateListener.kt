/*
 * Sends each ValueAnimator frame to one of three views, chosen by mode. Mode 0 drives a
 * PlayPauseView's sweep and rotation, mode 1 its animProgress, and any other mode a DslTabLayout.
 * The animated value must be a Float, or the cast fails.
 */
package com.valtenix.smooth.widget

import android.animation.ValueAnimator
import android.view.View
import com.angcyo.tablayout.DslTabLayout

class ViewAnimatorUpdateListener(private val mode: Int, view: View) : ValueAnimator.AnimatorUpdateListener {
    private var view: View

    init {
        this.view = view
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                (view as PlayPauseView).sweepAngle = animation.animatedValue as Float
                // Once the sweep passes 90 degrees, keep turning by one degree per frame.
                if ((view as PlayPauseView).sweepAngle >= 90f) {
                    (view as PlayPauseView).rotateAngle += 1f
                    // The rotation wraps: 359 plus 1 reaches 360 and is reset to 0.
                    if ((view as PlayPauseView).rotateAngle >= 360f) {
                        (view as PlayPauseView).rotateAngle = 0f
                    }
                }
                // Redraws the view so the changed angles appear.
                view.invalidate()
            }
            1 -> {
                (view as PlayPauseView).animProgress = animation.animatedValue as Float
                view.invalidate()
            }
            else -> (view as DslTabLayout)._onAnimateValue(animation.animatedValue as Float)
        }
    }
}
