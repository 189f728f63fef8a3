// Stand-in for TipsDialog.Builder of the AndroidProject template's dialog library (hjq, not served
// here): an icon and a message without buttons that closes itself after two seconds.
package dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper

class TipsDialog(context: Context) : MessageDialog(context) {
    override fun show(): AlertDialog {
        val dialog = AlertDialog.Builder(context).setIcon(icon).setMessage(message).show()
        Handler(Looper.getMainLooper()).postDelayed({ if (dialog.isShowing) dialog.dismiss() }, 2000L)
        return dialog
    }
}
