package reward

import android.content.DialogInterface
import com.valtenix.smooth.ui.play.AudioActivity
import com.valtenix.smooth.widget.RewardDialog

/** Closes the reward dialog of [activity] when its button is pressed. */
class RewardDialogListener(val activity: AudioActivity) : RewardDialog.OnListener {

    override fun onConfirm(dialog: DialogInterface?) {
        dialog?.dismiss()
    }
}
