package com.valtenix.smooth

internal class AdLoadCallback(
    private val manager: RewardAdManager,
    private val showOnLoad: Boolean
) : jc.f_2<sc.b_2> {
    /**
     * The loading flag is cleared first because handleLoadResult only reports failure once both
     * formats have stopped loading.
     */
    override fun a(adError: jc.s_2) {
        manager.runOnMainThread {
            manager.isLoadingRewarded = false
            RewardAdManager.handleLoadResult(manager, showOnLoad, adError)
        }
    }

    /**
     * The ad is stored on the main thread, the same thread that reads and clears it.
     */
    override fun onAdLoaded(ad: sc.b_2) {
        manager.runOnMainThread {
            manager.isLoadingRewarded = false
            manager.rewardedAd = ad
        }
    }
}

/**
 * Same pattern as AdLoadCallback, but for the rewarded interstitial slot and its own loading flag.
 */
internal class RewardedInterstitialAdLoadCallback(
    private val manager: RewardAdManager,
    private val showOnLoad: Boolean
) : jc.f_2<tc.a_2> {
    override fun a(adError: jc.s_2) {
        manager.runOnMainThread {
            manager.isLoadingInterstitial = false
            RewardAdManager.handleLoadResult(manager, showOnLoad, adError)
        }
    }

    override fun onAdLoaded(ad: tc.a_2) {
        manager.runOnMainThread {
            manager.isLoadingInterstitial = false
            manager.rewardedInterstitialAd = ad
        }
    }
}
