package com.valtenix.smooth.widget

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.valtenix.smooth.R
import com.valtenix.smooth.ui.play.AudioActivity
import app.dialog.ContextHolder

/**
 * Tells how much free listening time a watched ad earned; its button hands the dialog to [listener].
 */
class RewardDialog(activity: AudioActivity) : ContextHolder(activity) {
    interface OnListener {
        fun onConfirm(dialog: DialogInterface?)
    }

    var listener: OnListener? = null

    val durationView: Lazy<TextView?> = lazy { findById<TextView>(R.id.tv_reward_duration) }

    private val buttonSure: Button by lazy {
        findById(R.id.bt_sure)
    }

    init {
        setLayout(R.layout.reward_get_dialog)
        setAnimationStyle(android.R.style.Animation_Toast)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        bindButtons(buttonSure)
    }

    override fun onClick(view: View) {
        if (view.id == R.id.bt_sure) {
            listener?.onConfirm(dialog)
        }
    }
}
