package com.valtenix.smooth

internal class RewardedInterstitialAdCallback(
    private val manager: RewardAdManager
) : jc.c_2 {

    override fun a() {
        manager.dispatchCallback { it.onAdShowed() }
    }

    /**
     * Drops the used interstitial so the slot stays empty until a new load fills it.
     */
    override fun b() {
        manager.runOnMainThread {
            manager.rewardedInterstitialAd = null
        }
    }

    /**
     * Logs the error and drops the ad, so a later show never retries the same failed object.
     */
    override fun c(fullScreenContentError: jc.p_2) {
        tm.d_2.a.l("RewardAdManager")
        tm.d_2.a.j("Rewarded interstitial ad failed to show: %s", fullScreenContentError)
        manager.runOnMainThread {
            manager.rewardedInterstitialAd = null
        }
    }

    override fun onAdClicked() {
        manager.dispatchCallback { it.onAdClicked() }
    }
}
