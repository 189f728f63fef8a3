/*
 * Provides today's date as a string, based on NTP time: the sync job swaps in a new client per
 * server, and trustedDate() reads from it. When time is trusted, the day is saved in preferences
 * as trustedLastDay. Otherwise the device clock is used, but the result never goes before that
 * saved day. Results are cached for 30 seconds.
 */
package com.valtenix.smooth.utils

import android.os.SystemClock
import appcontext.AppContext
import com.instacart.truetime.time.TrueTimeImpl
import com.instacart.truetime.time.TrueTimeParameters
import app.util.CommonUtils
import app.util.CommonUtils.setStringPreference
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

object TrustedTime {
    @JvmField
    @Volatile
    var cachedDate: String? = null

    @JvmField
    @Volatile
    var cachedAtElapsed: Long = 0L

    @JvmField
    val ntpServers: ArrayList<String> = arrayListOf("time.apple.com", "time.google.com", "time.windows.com")

    @JvmField
    @Volatile
    var trueTime: TrueTimeImpl = createTrueTime(ntpServers.first())

    @JvmField
    val retryDelays = longArrayOf(10_000L, 30_000L, 60_000L, 120_000L, 300_000L)

    fun isTrusted(): Boolean {
        return runCatching { trueTime.hasTheTime() }.getOrDefault(false)
    }

    /**
     * Each client gets a single-host pool, so a failing server is left only by replacing the whole
     * client.
     */
    fun createTrueTime(server: String): TrueTimeImpl {
        val servers = arrayListOf(server)
        return TrueTimeImpl(
            TrueTimeParameters.Builder()
                .connectionTimeoutInMillis(10000)
                .retryCountAgainstSingleIp(3)
                .ntpHostPool(servers)
                .buildParams()
        )
    }

    fun trustedDate(): String {
        val now = SystemClock.elapsedRealtime()
        cachedDate?.let {
            // Cache age is measured on the monotonic elapsed clock, so changing the wall clock
            // neither extends nor shortens it.
            if (now - cachedAtElapsed < 30_000L) return it
        }
        val context = AppContext.get()
        // Falls back to System.currentTimeMillis() if now() throws.
        val nowDate = Instant.ofEpochMilli(
            runCatching { trueTime.now().time }.getOrDefault(System.currentTimeMillis())
        ).atZone(ZoneId.systemDefault()).toLocalDate()
        val result = if (isTrusted()) {
            if (CommonUtils.getStringPreference(context, "trustedLastDay") != nowDate.toString()) {
                context.setStringPreference("trustedLastDay", nowDate.toString())
            }
            nowDate.toString()
        } else {
            val last = CommonUtils.getStringPreference(context, "trustedLastDay")
            when {
                last != null -> {
                    // An unparseable stored value falls back to nowDate.
                    val parsed = runCatching { LocalDate.parse(last) }.getOrNull() ?: nowDate
                    // Keeps the date from going backwards: a device clock set one day before
                    // trustedLastDay still yields trustedLastDay.
                    if (nowDate.isBefore(parsed)) parsed.toString() else nowDate.toString()
                }
                else -> nowDate.toString()
            }
        }
        cachedDate = result
        cachedAtElapsed = now
        return result
    }
}
