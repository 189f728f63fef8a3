/*
 * Shows a dialog that offers to continue through a rewarded ad, with confirm, refuse and close
 * controls bound in init. Confirm closes the dialog and asks the host's AudioActivity to try a
 * reward ad. Refuse and close only close it. The host must be set before any click for the steps
 * after closeDialog to run.
 */
package com.valtenix.smooth.widget

import android.view.View
import audio.AudioHost
import com.valtenix.smooth.R
import com.valtenix.smooth.ui.play.AudioActivity
import com.hjq.shape.view.ShapeButton
import com.hjq.shape.view.ShapeImageView
import app.dialog.ContextHolder

class AdContinueDialog(activity: AudioActivity) : ContextHolder(activity) {
    /**
     * Set by the caller. While it is null, every button still runs closeDialog but then returns
     * before reaching any later step.
     */
    var host: AudioHost? = null
    private val lazyButtons: List<View> by lazy {
        listOf(buttonSure, buttonRefuse, imageClose)
    }

    private val buttonSure: ShapeButton by lazy {
        findById(R.id.bt_sure)
    }

    private val buttonRefuse: ShapeButton by lazy {
        findById(R.id.bt_refuse)
    }

    private val imageClose: ShapeImageView by lazy {
        findById(R.id.iv_close)
    }

    init {
        setLayout(R.layout.ad_continue_dialog)
        setAnimationStyle(16973828)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        // Passing the three views here forces their lazy lookups, after setLayout has set the
        // layout they are found in.
        bindButtons(buttonSure, buttonRefuse, imageClose)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.bt_sure -> {
                closeDialog()
                val host = host ?: return
                val dialog = dialog
                // The cast throws if host.activity is not an AudioActivity.
                val audioActivity = host.activity as AudioActivity
                audioActivity.tryWatchRewardAd()
                dialog?.dismiss()
            }

            else -> {
                when (view.id) {
                    R.id.bt_refuse -> {
                        closeDialog()
                        host ?: return
                        dialog?.dismiss()
                    }

                    else -> {
                        when (view.id) {
                            R.id.iv_close -> {
                                closeDialog()
                                host ?: return
                                dialog?.dismiss()
                            }
                        }
                    }
                }
            }
        }
    }

}
