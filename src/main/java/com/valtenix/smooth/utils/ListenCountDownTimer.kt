/*
 * Each tick stores the milliseconds left both in FreeListenTimer and in preferences through
 * FreeListenTime, so a restart resumes from the last tick. It also shows the time on the player
 * screen when one is attached.
 */
package com.valtenix.smooth.utils

import android.os.CountDownTimer
import appcontext.AppContext
import com.valtenix.smooth.model.PlayManage
import com.valtenix.smooth.ui.play.AudioActivity

/** Spends the free listening time while playing; playback pauses when it runs out. */
class ListenCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        FreeListenTimer.remaining = millisUntilFinished
        FreeListenTime.setRemainingTime(millisUntilFinished)
        FreeListenTimer.activity?.binding?.tvFreeTime?.text = AudioActivity.formatDuration(millisUntilFinished)
    }

    /**
     * On finish the time is zeroed in memory and in preferences, the timer is marked stopped and
     * playback is paused.
     */
    override fun onFinish() {
        FreeListenTimer.remaining = 0L
        FreeListenTimer.stopped = true
        FreeListenTime.setRemainingTime(0L)
        FreeListenTimer.activity?.binding?.tvFreeTime?.text = AudioActivity.formatDuration(0L)
        PlayManage.pause(AppContext.get())
    }
}
