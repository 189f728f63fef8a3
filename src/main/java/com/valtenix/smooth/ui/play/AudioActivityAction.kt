/*
 * Runs one activity-level action, chosen by index, when the object is invoked with no arguments.
 * Index 0 returns the activity's PowerManager. Index 1 stops playback, and index 2 refreshes the
 * battery tip as shown. Every other index stops playback and then finishes the activity. Only
 * index 0 returns something other than Unit.
 */
package com.valtenix.smooth.ui.play

import android.content.Context
import android.os.PowerManager
import com.valtenix.smooth.model.PlayManage

class AudioActivityAction(
    val activity: AudioActivity,
    val index: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (index) {
            0 -> {

                activity.getSystemService(
                    Context.POWER_SERVICE
                ) as PowerManager
            }

            1 -> {

                PlayManage.stop(
                    activity
                )
                Unit
            }

            2 -> {

                activity.updateBatteryTip(
                    true
                )
                Unit
            }

            else -> {
                PlayManage.stop(
                    activity
                )

                activity.finishActivity()
                Unit
            }
        }
    }
}
