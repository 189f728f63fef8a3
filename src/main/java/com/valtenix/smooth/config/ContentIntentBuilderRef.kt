/*
 * Builds the tap action for a push notification: a PendingIntent that opens the home activity with
 * the message's book id and notify type as extras.
 */
package com.valtenix.smooth.config

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.valtenix.smooth.ui.HomeActivity
import push.PushMessage

class ContentIntentBuilderRef(
    private val receiver: PushHelper
) : (Context, PushMessage) -> PendingIntent {
    override fun invoke(
        context: Context,
        message: PushMessage
    ): PendingIntent {
        val data = message.data
        // Blank or absent values become null, so the extra is left out rather than sent empty.
        val bookId = data["bookId"]?.takeUnless { it.isBlank() }
        val notifyType = data["notifyType"]?.takeUnless { it.isBlank() }
        val intent = Intent(context, HomeActivity::class.java).apply {
            action = "com.valtenix.smooth.action.PUSH_OPEN"
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (bookId != null) putExtra("push_book_id", bookId)
            if (notifyType != null) putExtra("push_notify_type", notifyType)
            putExtra("push_source", "pending_intent")
        }
        // Using the notification id as the request code gives each notification its own
        // PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras for a repeated id.
        return PendingIntent.getActivity(
            context,
            message.notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
