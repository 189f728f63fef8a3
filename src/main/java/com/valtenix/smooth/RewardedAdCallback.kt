package com.valtenix.smooth

internal class RewardedAdCallback(
    private val manager: RewardAdManager
) : jc.c_2 {

    override fun a() {
        manager.dispatchCallback { it.onAdShowed() }
    }

    /**
     * Drops the used ad so the slot stays empty until a new load fills it.
     */
    override fun b() {
        manager.runOnMainThread {
            manager.rewardedAd = null
        }
    }

    /**
     * Logs the error and drops the ad, so a later show never retries the same object.
     */
    override fun c(fullScreenContentError: jc.p_2) {
        tm.d_2.a.l("RewardAdManager")
        tm.d_2.a.j("Rewarded ad failed to show: %s", fullScreenContentError)
        manager.runOnMainThread {
            manager.rewardedAd = null
        }
    }

    override fun onAdClicked() {
        manager.dispatchCallback { it.onAdClicked() }
    }
}
