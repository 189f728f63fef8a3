package com.valtenix.smooth.config

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import config.ConstantBase
import com.valtenix.smooth.MyApp
import com.valtenix.smooth.room.entities.BookInfo
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.util.CommonUtils
import logging.LogManager

/**
 * Single entry for all push/Topic related logic.
 */
object PushHelper {

    /**
    * Unified instrumentation for push notification events.
    * Call sites only need to provide stage + result + additional dimensions.
    * Additional values are added into the Bundle, truncated to 100 characters.
    */
    fun logPushEvent(stage: String, result: String, extras: Map<String, String>) {
        // Analytics failures are swallowed, so instrumentation never throws into push handling.
        val bundle = Bundle().apply {
            putString("stage", stage)
            putString("result", result)
            extras.forEach { (key, value) ->
                putString(key, value.take(100))
            }
        }
        runCatching { FirebaseAnalytics.getInstance(MyApp.instance).logEvent("push_event", bundle) }
    }

    /** No extra dimensions, trace only stage + result */
    fun logPushEventNoExtras(stage: String, result: String) {
        logPushEvent(stage, result, emptyMap())
    }

    /**
    * Derives the broadcast Topic name from the bookUrl.
    */
    fun topicForBook(book: BookInfo): String {
        return "book_2_" + book.bookUrl
    }

    @Volatile var pushToken: String? = null

    /**
    * Elapsed-realtime timestamp of the last open caused by a push.
    */
    @Volatile var lastPushTime: Long = 0L

    /**
    * Records an open caused by a push: either the explicit push action
    * or an FCM intent carrying the message_id key.
    * Updates lastPushTime for woken suppression.
    */
    fun markPushOpen(intent: Intent?) {
        // Either signal counts: the app's own push action or the google.message_id extra; a null
        // intent never counts.
        val isExplicitPush = intent?.action == "com.valtenix.smooth.action.PUSH_OPEN" || intent?.hasExtra("google.message_id") == true
        if (!isExplicitPush) return
        // Elapsed realtime, not wall clock, so the suppression window is unaffected by clock
        // changes.
        lastPushTime = SystemClock.elapsedRealtime()
        // The window comes from the pushAdSuppressSeconds preference, 60 when unset.
        LogManager.tag("Push").d("woken by push, suppress auto ads for ${CommonUtils.getIntPreference(MyApp.instance, 60, "pushAdSuppressSeconds") * 1000L / 1000}s")
    }

    /** Subscribe only to platform-sourced books, and only when push is enabled */
    fun subscribeBook(book: BookInfo) {
    // Non-platform books are logged and skipped; disabled push returns silently with no event.
    if (!book.isPlatformBook) {
        logPushEvent("subscribe", "skip_rule_book", mapOf("action" to "subscribe"))
        return
    }
    if (!PushPreferenceListener.isPushEnabled()) return
    val topic = topicForBook(book)
    FirebaseMessaging.getInstance()
        .subscribeToTopic(topic)
        .addOnCompleteListener { logPushEvent("subscribe", if (it.isSuccessful) "ok" else "fail", mapOf("topic" to topic)) }
}

    /** Auxiliary: unsubscribe */
    fun unsubscribeBook(book: BookInfo) {
    if (!book.isPlatformBook) return
    val topic = topicForBook(book)
    FirebaseMessaging.getInstance()
        .unsubscribeFromTopic(topic)
        .addOnCompleteListener { logPushEvent("unsubscribe", if (it.isSuccessful) "ok" else "fail", mapOf("topic" to topic)) }
}

    /**
    * Submits the current push token to the backend.
    * Deduplicates using pushToken|userId as key to avoid duplicate submits.
    */
    fun reportPushToken() {
    val token = pushToken ?: return
    val userId = ConstantBase.currentUser?.userId
    // A logged-out user maps to an empty id, giving the key "token|"; signing in changes the key
    // and forces a new report.
    val key = token + "|" + (userId ?: "")
    val context = MyApp.instance
    val last = CommonUtils.getStringPreference(context, "pushLastReported")
    val lastAt = CommonUtils.getLongPreference(context, "pushLastReportedAt")
    // Negative when the wall clock moved back since the last report.
    val age = System.currentTimeMillis() - lastAt
    if (last == key && age >= 0 && age < 24 * 3600_000L) { // Skip only if diff is positive AND within 24h; avoids blocking on clock rollback
        LogManager.tag("Push").d("reportPushToken skipped, unchanged and reported ${age / 1000}s ago")
        return
    }
    // SupervisorJob keeps one failed report from cancelling the scope for later reports.
    scope.launch { PushTokenReporter(token, userId, context, key).report() }
}

    /** The topic every device follows while push is on. */
    fun subscribeTopic(topic: String) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
    }

    fun unsubscribeTopic(topic: String) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
    }

    // Process-wide scope for background token reports
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
}
