package com.valtenix.smooth

/** The player screen's side of the rewarded ads: load errors, ad start and the free time a reward grants. */
interface RewardAdListener {
    fun handleAdError(message: String, code: String)
    fun onAdPlayStart()
    fun setFreeDuration(affordTomorrow: Boolean)
    fun startFreeListening(adNotFull: Boolean)
}
