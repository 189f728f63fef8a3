/*
 * Sends the push token, device id and optional user id to the server's device login. On success it
 * stores the given signature and a timestamp in preferences. Either way it logs a token event
 * noting whether a user is logged in.
 */
package com.valtenix.smooth.config

import androidx.core.content.edit
import com.valtenix.smooth.MyApp
import com.valtenix.smooth.network.repository.ApiRepository
import logging.LogManager
import app.util.CommonUtils.getDefaultPreferences
import app.util.CommonUtils.setStringPreference

class PushTokenReporter(
    private val token: String,
    private val userId: Long?,
    private val app: MyApp,
    private val signature: String,
) {
    suspend fun report() {
        // runCatching keeps a network failure from reaching the caller.
        runCatching {
            ApiRepository().deviceLogin(
                token = token,
                androidId = MyApp.androidId,
                userId = userId
            )
        }.onSuccess {
            app.setStringPreference("pushLastReported", signature)
            app.getDefaultPreferences().edit {
                putLong("pushLastReportedAt", System.currentTimeMillis())
            }
            LogManager.tag("Push").d("reportPushToken ok, userId=$userId")
            PushHelper.logPushEvent("token", "report_ok", mapOf("logged_in" to (userId != null).toString()))
        }.onFailure {
            LogManager.tag("Push").e(it, "reportPushToken failed")
            PushHelper.logPushEvent("token", "report_fail", mapOf("logged_in" to (userId != null).toString()))
        }
    }
}
