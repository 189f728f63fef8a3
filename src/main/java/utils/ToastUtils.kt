package utils

import android.app.PendingIntent
import android.content.Context
import logging.LogManager
import push.PushMessage

/** What the push service needs from the app: colour, on/off switch, token and tap handling, titles, logging. */
class PushConfig(
    val color: Int,
    val isEnabled: () -> Boolean,
    val tokenHandler: ((String) -> Unit)?,
    val contentIntent: (Context, PushMessage) -> PendingIntent?,
    val defaultTitle: (Context) -> String,
    val logger: ((String) -> Unit)?,
    val eventLogger: ((String, String, Map<String, String>) -> Unit)?,
)

/** Holds the push config the app sets at start-up; until then messages are neither shown nor tracked. */
object ToastUtils {
    @Volatile
    var config: PushConfig? = null

    fun log(msg: String) {
        config?.logger?.invoke(msg) ?: LogManager.tag("Push").d(msg)
    }

    fun trackEvent(stage: String, result: String, params: Map<String, String>) {
        config?.eventLogger?.invoke(stage, result, params)
    }
}
