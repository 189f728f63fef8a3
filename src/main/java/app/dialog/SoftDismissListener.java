/*
 * Adapts a softly held DialogInterface.OnDismissListener to DismissCallback by passing the holder
 * itself as the dialog, and does nothing once the listener is cleared.
 */
package app.dialog;

import android.content.DialogInterface;

import java.lang.ref.SoftReference;

public final class SoftDismissListener extends SoftReference implements DismissCallback {
    public SoftDismissListener(Object obj) {
        super(obj);
    }

    @Override // app.dialog.DismissCallback
    public final void onDismiss(DialogHolder dialogHolder) {
        DialogInterface.OnDismissListener onDismissListener = (DialogInterface.OnDismissListener) get();
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialogHolder);
        }
    }
}
