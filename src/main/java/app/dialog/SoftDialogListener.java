/*
 * Forwards show, cancel and dismiss events to a listener that it holds only through a soft
 * reference, so this wrapper alone does not keep that listener reachable. Once the garbage
 * collector clears the reference, every event is silently dropped.
 */
package app.dialog;

import android.content.DialogInterface;

import java.lang.ref.SoftReference;

public final class SoftDialogListener extends SoftReference implements DialogInterface.OnShowListener, DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public SoftDialogListener(Object obj) {
        super(obj);
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        // The referent is cast to the single interface this event needs, so an object lacking it
        // throws ClassCastException only when that event arrives.
        DialogInterface.OnCancelListener onCancelListener = (DialogInterface.OnCancelListener) get();
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        DialogInterface.OnDismissListener onDismissListener = (DialogInterface.OnDismissListener) get();
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialogInterface);
        }
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        DialogInterface.OnShowListener onShowListener = (DialogInterface.OnShowListener) get();
        if (onShowListener != null) {
            onShowListener.onShow(dialogInterface);
        }
    }
}
