package shelf

import android.content.DialogInterface
import com.valtenix.smooth.model.PlayManage
import com.valtenix.smooth.ui.play.AudioActivity
import dialog.MessageDialog

/**
 * The add-to-shelf prompt shown on leaving the player: confirm shelves the book and closes the
 * screen; cancel stops playback and closes it without shelving.
 */
class AddShelfListener(private val activity: AudioActivity) : MessageDialog.OnListener {

    override fun onConfirm(dialog: DialogInterface) {
        PlayManage.inBookshelf = true
        activity.setResultBook()
        activity.finishActivity()
    }

    override fun onCancel(dialog: DialogInterface) {
        PlayManage.stop(activity)
        activity.finishActivity()
    }
}
