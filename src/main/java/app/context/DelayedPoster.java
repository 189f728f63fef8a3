package app.context;

import android.os.SystemClock;

/**
 * Posts callbacks to the main thread.
 */
public interface DelayedPoster {
	UiThread holder = UiThread.INSTANCE;

	default boolean postDelayed(final Runnable runnable, final long millis) {
		// A negative delay becomes 0 and runs as soon as possible.
		long delayMillis = 0;

		if (millis >= 0) {
			delayMillis = millis;
		}

		// Uptime does not advance during deep sleep.
		final long uptimeMillis = SystemClock.uptimeMillis() + delayMillis;
		// The poster itself is the token, so its pending callbacks can be removed together.
		return UiThread.HANDLER.postAtTime(runnable, this, uptimeMillis);
	}
}
