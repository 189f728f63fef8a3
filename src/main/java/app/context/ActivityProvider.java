/*
 * Walks a holder's context down its wrapper chain to find the hosting activity, returning null if
 * the chain ends without one.
 */
package app.context;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import app.dialog.ContextHolder;

public interface ActivityProvider {
	default Activity getActivity() {
		// Implementers must also be ContextHolder instances, or this cast throws
		// ClassCastException.
		Context context = ((ContextHolder) this).context;

		// Unwrap context wrappers until an activity turns up.
		while (true) {
			if (context instanceof Activity) {
				return (Activity) context;
			}

			if (context instanceof ContextWrapper) {
				context = ((ContextWrapper) context).getBaseContext();

				if (context == null) {
					return null;
				}

				continue;
			}

			return null;
		}
	}
}
