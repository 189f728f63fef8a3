/*
 * Dialog button listener driven by a fixed action code: 0 and unknown codes clear the host's
 * showing flag, 1 calls DialogController.onDialogAction, and 2 opens DialogController.targetUri
 * through the host's intent launcher.
 */
package app.core

import dramerex.DialogController

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

class ButtonClickHandler(
    val host: DialogController,
    val action: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int,
    ) {
        when (action) {
            0 -> {
                host.dialogShowing.set(false)
                Unit
            }

            1 -> {
                DialogController.onDialogAction(host)
            }

            2 -> {
                Intent("android.intent.action.VIEW", DialogController.targetUri).also {
                    val keepAliveExtras = Bundle()
                    val sessionBinder: IBinder? =
                        null
                    // The Custom Tabs session key, even with a null binder, asks a supporting
                    // browser to open a custom tab, and the application id ties the page to the
                    // host package.
                    keepAliveExtras.putBinder("android.support.customtabs.extra.SESSION", sessionBinder)
                    keepAliveExtras.putString("com.android.browser.application_id", host.packageName)
                    it.putExtras(keepAliveExtras)
                    host.intentLauncher.launch(it)
                }
            }

            else -> {
                host.dialogShowing.set(false)
                Unit
            }
        }
    }
}
