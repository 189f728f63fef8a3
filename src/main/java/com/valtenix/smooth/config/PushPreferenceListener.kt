/*
 * Reads the build channel from manifest metadata and reacts to preference changes. When the push
 * switch flips, it subscribes to or unsubscribes from the shared topic if Firebase is initialised.
 * It then syncs the per-book topics on PushHelper's scope and logs the new state.
 */
package com.valtenix.smooth.config

import android.content.SharedPreferences
import android.content.pm.PackageManager
import appcontext.AppContext
import kotlinx.coroutines.launch
import logging.LogManager
import app.util.CommonUtils
import app.util.CommonUtils.getDefaultPreferences
import com.google.firebase.FirebaseApp

object PushPreferenceListener : SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * A missing channel entry leaves the value empty. Any lookup failure is logged and also leaves
     * it empty.
     */
    val meta = run {
        val ctx = AppContext.get()
        var value = ""
        try {
            val app = ctx.packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
            value = app.metaData.getString("channel") ?: ""
        } catch (e: Exception) {
            LogManager.e(e)
        }
        value
    }
    val isGoogleChannel = meta == "google"
    val hasUserAgent =
        CommonUtils.getStringPreference(AppContext.get(), "userAgent")?.isBlank() == false

    /**
     * Push counts as enabled when the preference was never set.
     */
    fun isPushEnabled(): Boolean {
        return AppContext.get().getDefaultPreferences()
            .getBoolean("pushEnabled", true)
    }

    override fun onSharedPreferenceChanged(
        sp: SharedPreferences?,
        key: String?
    ) {
        if (key == "userAgent") {
            if (CommonUtils.getStringPreference(AppContext.get(), "userAgent")?.isBlank() == false) {
            }
        } else if (key == "pushEnabled") {
            val enabled = isPushEnabled()
            // 订阅开关：false 退订 true 订阅
            if (FirebaseApp.getApps(AppContext.get()).isNotEmpty()) {
                "all".takeUnless { it.isBlank() }?.let { topic ->
                    if (enabled) PushHelper.subscribeTopic(topic) else PushHelper.unsubscribeTopic(topic)
                }
            }
            // The switch is read now, while the per-book subscriptions run later in a coroutine.
            val syncer = TopicSyncer(isPushEnabled())
            PushHelper.scope.launch { syncer.run() }
            PushHelper.logPushEventNoExtras("switch", if (isPushEnabled()) "on" else "off")
        }
    }

}
