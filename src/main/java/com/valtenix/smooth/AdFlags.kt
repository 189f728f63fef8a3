package com.valtenix.smooth

/** Set while a rewarded ad plays; cleared when it closes. */
object AdFlags {
    @Volatile
    @JvmStatic
    var rewardAdPlaying = false
}
