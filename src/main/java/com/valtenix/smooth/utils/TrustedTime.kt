package com.valtenix.smooth.utils

import android.os.SystemClock
import appcontext.AppContext
import com.google.android.material.datepicker.s_2
import com.instacart.truetime.time.d_2
import app.util.CommonUtils
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.atomic.AtomicReference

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
    var trueTime: d_2 = createTrueTime(ntpServers.first())

    /**
     * Entries past the end repeat the last delay.
     */
    @JvmField
    val retryDelays = longArrayOf(10_000L, 30_000L, 60_000L, 120_000L, 300_000L)

    /**
     * Any failure reading the state counts as not trusted.
     */
    fun isTrusted(): Boolean {
        return runCatching {
            (trueTime.d.b_4 as AtomicReference<*>).get() != null
        }.getOrDefault(false)
    }

    fun createTrueTime(server: String): d_2 {
        arrayListOf("time.google.com")
        val servers = arrayListOf(server)
        return d_2(
            s_2(
                10000,
                3,
                servers
            )
        )
    }

    /**
     * Results are cached for 30 s using elapsedRealtime, so changes to the wall clock do not reset
     * the cache. If trueTime throws, the system clock is used.
     */
    fun trustedDate(): String {
        val now = SystemClock.elapsedRealtime()
        cachedDate?.let {
            if (now - cachedAtElapsed < 30_000L) return it
        }
        val context = AppContext.get()
        val nowDate = Instant.ofEpochMilli(
            runCatching { trueTime.b().time }.getOrDefault(System.currentTimeMillis())
        ).atZone(ZoneId.systemDefault()).toLocalDate()
        // While not trusted, the result never falls below the last trusted day, so setting the
        // device clock back gains nothing. An unparsable stored day is ignored.
        val result = if (isTrusted()) {
            if (CommonUtils.getStringPreference(context, "trustedLastDay") != nowDate.toString()) {
                CommonUtils.setStringPreference(context, "trustedLastDay", nowDate.toString())
            }
            nowDate.toString()
        } else {
            val last = CommonUtils.getStringPreference(context, "trustedLastDay")
            when {
                last != null -> {
                    val parsed = runCatching { LocalDate.parse(last) }.getOrNull() ?: nowDate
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
