package com.valtenix.smooth.utils

import android.os.CountDownTimer
import com.valtenix.smooth.ui.play.AudioActivity

/** The running free-listening countdown and the player screen it shows the time on. */
object FreeListenTimer {
    var activity: AudioActivity? = null
    var timer: CountDownTimer? = null
    var remaining: Long = 0L
    var stopped: Boolean = true
}
