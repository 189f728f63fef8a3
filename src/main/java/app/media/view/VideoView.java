/*
 * View-side contract on top of ViewLifecycle that exposes the Android View, attach and detach
 * hooks, background and visibility setters, and a bind call taking data, a WeakReference and a
 * flag.
 */
package app.media.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

import lifecycle.ViewLifecycle;

public interface VideoView extends ViewLifecycle {
    View getView();

    void onDetach();

    void onAttach();

    void setBackground(Drawable drawable);

    void bind(Object data, WeakReference reference, boolean flag);

    void setVisible(boolean visible);
}
