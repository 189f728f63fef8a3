/*
 * Receives push messages, wraps each in a PushMessage, and posts it on the "channel_push" channel
 * only after a chain of gates passes. ToastUtils.config must be set, the config must be enabled,
 * app notifications must be allowed, and on Android O and later the channel must not be blocked.
 * Every skip and the final outcome are logged and reported through trackEvent with the same
 * notify-type and book-id params. New FCM tokens are forwarded to the config's token handler.
 */
package com.weldera.push.fcm

import android.app.NotificationManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.valtenix.smooth.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import push.PushMessage
import utils.ToastUtils

// ============ 消息接收 ============

class PushMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage:RemoteMessage) {
        val remoteMsg = remoteMessage.notification

        val messageId = remoteMessage.messageId

        // Title and body prefer the notification payload and fall back to the data keys "title"
        // and "body"; either may still end up null.
        val title = (remoteMsg?.title
            ?: remoteMessage.data["title"])
        val body = (remoteMsg?.body
            ?: remoteMessage.data["body"])

        val data = remoteMessage.data

        val pushMessage = PushMessage(
            messageId = messageId,
            title = title,
            body = body,
            data = data
        )

        val context = applicationContext
        // When config is unset, the method returns before any event is tracked.
        val config = ToastUtils.config ?: run {
            ToastUtils.log("show skipped: not initialized")
            return
        }

        val notifyType = data["notifyType"] ?: "none"
        // Yields "true" only for a non-null, non-blank bookId; a bookId of "  " gives "false".
        val hasBookId = (!data["bookId"].isNullOrBlank()).toString()
        val analyticsParams = mapOf(
            "notify_type" to notifyType,
            "has_book_id" to hasBookId
        )

        if (!config.isEnabled()) {
            ToastUtils.log("show skipped: push disabled")
            ToastUtils.trackEvent("receive", "skip_disabled", analyticsParams)
            return
        }

        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) {
            ToastUtils.log("show skipped: notifications disabled")
            ToastUtils.trackEvent("receive", "skip_no_permission", analyticsParams)
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = manager.getNotificationChannel("channel_push")
            // A missing channel gives null importance, so it is not treated as blocked.
            if (channel?.importance == NotificationManager.IMPORTANCE_NONE) {
                ToastUtils.log("show skipped: channel channel_push blocked")
                ToastUtils.trackEvent("receive", "skip_channel_blocked", analyticsParams)
                return
            }
        }

        // A null or blank title falls back to config.defaultTitle, while the body is passed
        // through even when null.
        val builder = NotificationCompat.Builder(context, "channel_push")
            .setSmallIcon(R.drawable.ic_volume_up)
            .setContentTitle(title?.takeIf { it.isNotBlank() } ?: config.defaultTitle(context))
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setColor(config.color)

        // The tap action is set only when contentIntent returns a PendingIntent.
        config.contentIntent(context, pushMessage)?.let { builder.setContentIntent(it) }

        val notificationId = pushMessage.notificationId
        // A SecurityException from notify is reported as skip_no_permission, the same event as the
        // earlier permission gate.
        try {
            manager.notify(notificationId, builder.build())
            ToastUtils.log("show notification id=$notificationId")
            ToastUtils.trackEvent("receive", "shown", analyticsParams)
        } catch (e: SecurityException) {
            ToastUtils.log("show failed: ${e.message}")
            ToastUtils.trackEvent("receive", "skip_no_permission", analyticsParams)
        }
    }

    override fun onNewToken(token: String) {
        // Both calls do nothing when config is null, so a token arriving before init is dropped.
        ToastUtils.config?.logger?.invoke("onNewToken")
        ToastUtils.config?.tokenHandler?.invoke(token)
    }
}
