// Stand-in for a confirm dialog of the AndroidProject template's dialog library (hjq, not served
// here): a MessageDialog whose confirm button runs onConfirm.
package dialog

import android.content.Context
import android.content.DialogInterface

class ConfirmDialog(context: Context) : MessageDialog(context) {
    var onConfirm: (() -> Unit)? = null

    init {
        listener = object : OnListener {
            override fun onConfirm(dialog: DialogInterface) {
                onConfirm?.invoke()
            }
        }
    }
}
