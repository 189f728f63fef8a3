/*
 * Hands each broadcast to MediaButtonHandler and aborts delivery to lower-priority receivers only
 * when the handler reports that it consumed the intent.
 */
package com.valtenix.smooth.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import media.MediaButtonHandler

class MediaButtonReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (MediaButtonHandler.handleIntent(context, intent)) {
            // Aborting applies only to ordered broadcasts, so it is skipped for any other kind.
            if (isOrderedBroadcast) {
                abortBroadcast()
            }
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
