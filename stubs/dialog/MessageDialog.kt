// Stand-in for MessageDialog.Builder of the AndroidProject template's dialog library (hjq, not
// served here): title, message, icon and confirm/cancel buttons over a framework AlertDialog.
package dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

open class MessageDialog(val context: Context) {
    interface OnListener {
        fun onConfirm(dialog: DialogInterface)

        fun onCancel(dialog: DialogInterface) {
        }
    }

    var listener: OnListener? = null
    @JvmField protected var title: CharSequence? = null
    @JvmField protected var message: CharSequence? = null
    @JvmField protected var icon = 0
    private var confirmText: CharSequence? = null
    private var cancelText: CharSequence? = null

    fun setTitle(text: CharSequence?) = apply {
        title = text
    }

    fun setMessage(text: CharSequence?) = apply {
        message = text
    }

    fun setIcon(id: Int) = apply {
        icon = id
    }

    fun setConfirmText(text: CharSequence?) = apply {
        confirmText = text
    }

    fun setCancelText(text: CharSequence?) = apply {
        cancelText = text
    }

    /**
     * This shows a plain framework AlertDialog, where the library's builder inflates its own
     * dialog layout.
     */
    open fun show(): AlertDialog {
        val builder = AlertDialog.Builder(context).setTitle(title).setMessage(message).setIcon(icon)
            .setPositiveButton(confirmText ?: context.getString(android.R.string.ok)) { d, _ -> listener?.onConfirm(d) }
        if (cancelText != null) builder.setNegativeButton(cancelText) { d, _ -> listener?.onCancel(d) }
        return builder.show()
    }
}
