package listener

import android.view.View
import com.valtenix.smooth.dialog.ExitAppDialog

/**
 * The exit dialog's three actions by index: 0 quits the app, 1 sends it to the background, 2 only
 * closes the dialog.
 */
class ExitDialogClickListener(private val dialog: ExitAppDialog, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = dialog.activity
        dialog.dismissAllowingStateLoss()
        when (index) {
            0 -> activity?.finish()
            1 -> activity?.moveTaskToBack(true)
        }
    }
}
