/*
 * Adapts a softly held DialogInterface.OnShowListener to ShowCallback by handing it the holder as
 * the dialog, and ignores show events once the listener is collected.
 */
package app.dialog;

import android.content.DialogInterface;

import java.lang.ref.SoftReference;

public final class SoftShowListener extends SoftReference implements ShowCallback {
    public SoftShowListener(Object obj) {
        super(obj);
    }

    @Override // app.dialog.ShowCallback
    public final void onShow(DialogHolder dialogHolder) {
        DialogInterface.OnShowListener onShowListener = (DialogInterface.OnShowListener) get();
        if (onShowListener != null) {
            onShowListener.onShow(dialogHolder);
        }
    }
}
