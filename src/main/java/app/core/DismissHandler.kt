/*
 * Dismiss listener that sets the host's dialogShowing flag to false for every action code, so the
 * flag is cleared however the dialog is closed.
 */
package app.core

import dramerex.DialogController

import android.content.DialogInterface

class DismissHandler(
    val host: DialogController,
    val action: Int,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (action) {
            0 -> {
                Unit
                host.dialogShowing.set(false)
            }

            1 -> {
                Unit
                host.dialogShowing.set(false)
            }

            else -> {
                host.dialogShowing.set(false)
            }
        }
    }
}
