package com.valtenix.smooth.utils

import android.content.Context
import appcontext.AppContext
import config.ConstantBase

/**
 * Free listening time of a user who is not VIP: the milliseconds left, kept across restarts, and
 * the reward videos watched on the trusted day (three make the rest of that day free).
 */
object FreeListenTime {
    private val prefs get() = AppContext.get().getSharedPreferences("free_listen", Context.MODE_PRIVATE)

    fun getRemainingTime(): Long = prefs.getLong("remaining", 0L)

    fun setRemainingTime(millis: Long) = prefs.edit().putLong("remaining", millis.coerceAtLeast(0L)).apply()

    /** Adds free time; a reward video also counts towards today's videos. */
    fun addTime(millis: Long, reward: Boolean) {
        setRemainingTime(getRemainingTime() + millis)
        if (reward) prefs.edit().putString("ad_date", TrustedTime.trustedDate()).putInt("ad_count", getAdCount() + 1).apply()
    }

    fun getAdCount(): Int = if (prefs.getString("ad_date", null) == TrustedTime.trustedDate()) prefs.getInt("ad_count", 0) else 0

    fun watchedVideoToday(): Boolean = getAdCount() > 0

    fun isFreeToday(): Boolean = getAdCount() >= 3

    fun hasFreeTime(): Boolean = ConstantBase.isVip() || isFreeToday() || getRemainingTime() > 0L
}
