/*
 * When the popup is dismissed, runs the stored callback once and then clears it, so a later
 * dismiss does nothing.
 */
package com.valtenix.smooth.ui.book

import android.widget.PopupWindow
import kotlin.jvm.internal.Ref

class PopupDismissListener(
    private val callbackHolder: Ref.ObjectRef<(() -> Unit)?>,
) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        callbackHolder.element?.invoke()
        callbackHolder.element = null
    }
}
