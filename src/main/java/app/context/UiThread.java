/*
 * Holds one shared handler bound to the main looper.
 */
package app.context;

import android.os.Handler;
import android.os.Looper;

public final class UiThread {
	public static final UiThread INSTANCE = new UiThread();
	public final static Handler HANDLER = new Handler(Looper.getMainLooper());
}
