package com.valtenix.smooth.ui.play

import android.content.DialogInterface
import dialog.MessageDialog

/**
 * Listener of the player's message dialogs. Kind 1 is the region-block dialog, whose confirm
 * button opens the VIP shop.
 */
class AudioDialogListener(private val activity: AudioActivity, val kind: Int) : MessageDialog.OnListener {

    override fun onConfirm(dialog: DialogInterface) {
        activity.openVipShop()
    }
}
