package dialog

import android.app.AlertDialog
import android.content.Context

/**
 * A title, a message and confirm/cancel buttons. Confirm runs onConfirm and closes the dialog
 * unless dismissOnConfirm is false; a null cancel text leaves the cancel button out.
 */
class ConsentDialogBuilder(context: Context) : AlertDialog(context) {

    var dismissOnConfirm = true

    var onConfirm: (() -> Unit)? = null

    fun setTitleText(text: CharSequence?) = setTitle(text)

    fun setContentText(text: CharSequence?) = setMessage(text)

    fun setConfirmText(text: CharSequence?) = setButton(BUTTON_POSITIVE, text) { _, _ -> }

    fun setCancelText(text: CharSequence?) {
        if (text != null) setButton(BUTTON_NEGATIVE, text) { _, _ -> }
    }

    override fun onStart() {
        super.onStart()
        getButton(BUTTON_POSITIVE)?.setOnClickListener {
            onConfirm?.invoke()
            if (dismissOnConfirm) dismiss()
        }
    }
}
