/*
 * Relays seek-bar events to the audio activity. Every progress change is formatted into tvDurTime,
 * including changes not made by the user, since fromUser is ignored. freeListenPending is true
 * while the thumb is held, and on release it is cleared before PlayManage.adjustProgress seeks to
 * the bar's final value.
 */
package com.valtenix.smooth.ui.play

import android.widget.SeekBar
import com.valtenix.smooth.model.PlayManage
import java.text.Format

class AudioSeekBarListener(
    val activity: AudioActivity,
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val activity = this.activity
        val dateFormat = activity.lazyList.value as Format
        activity.binding.tvDurTime.setText(dateFormat.format(progress.toLong()))
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        activity.freeListenPending = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        activity.freeListenPending = false
        PlayManage.adjustProgress(activity, seekBar.progress)
    }
}
