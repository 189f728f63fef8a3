package com.valtenix.smooth.config

import androidx.core.content.edit
import com.valtenix.smooth.MyApp
import com.valtenix.smooth.network.repository.ApiRepository
import logging.LogManager
import app.util.CommonUtils

class PushTokenReporter(
    private val token: String,
    private val userId: Long?,
    private val app: MyApp,
    private val signature: String,
) {
    suspend fun report() {
        // runCatching routes any failure of the login call, cancellation included, to the
        // report_fail branch; nothing is rethrown.
        runCatching {
            ApiRepository().deviceLogin(
                token = token,
                androidId = MyApp.androidId,
                userId = userId
            )
        }.onSuccess {
            // Signature and timestamp are written only after success, so a failed report keeps the
            // previous values.
            CommonUtils.setStringPreference(
                app,
                "pushLastReported",
                signature
            )
            CommonUtils.getDefaultPreferences(app).edit {
                putLong("pushLastReportedAt", System.currentTimeMillis())
            }
            LogManager.tag("Push").d("reportPushToken ok, userId=$userId")
            PushHelper.logEvent(
                event = "token",
                status = "report_ok",
                extras = mapOf("logged_in" to (userId != null).toString())
            )
        }.onFailure {
            LogManager.tag("Push").e(it, "reportPushToken failed")
            PushHelper.logEvent(
                event = "token",
                status = "report_fail",
                extras = mapOf("logged_in" to (userId != null).toString())
            )
        }
    }
}
