/*
 * Receives the results of rewarded and rewarded-interstitial loads and writes them back into a
 * RewardAdManager. Each result first moves to the main thread, so the manager's plain fields are
 * changed only there. A success stores the ad and clears that type's loading flag. A failure
 * clears the flag and passes the error and showOnLoad to RewardAdManager.handleLoadResult.
 */
package com.valtenix.smooth

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd

internal class AdLoadCallback(
    private val manager: RewardAdManager,
    private val showOnLoad: Boolean
) : com.google.android.gms.ads.rewarded.RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        manager.runOnMainThread {
            manager.isLoadingRewarded = false
            // This runs after the flag is cleared because handleLoadResult reports an error only
            // once neither load is still in flight.
            RewardAdManager.handleLoadResult(manager, showOnLoad, adError)
        }
    }

    override fun onAdLoaded(ad: RewardedAd) {
        manager.runOnMainThread {
            manager.isLoadingRewarded = false
            manager.rewardedAd = ad
        }
    }
}

internal class RewardedInterstitialAdLoadCallback(
    private val manager: RewardAdManager,
    private val showOnLoad: Boolean
) : com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        manager.runOnMainThread {
            manager.isLoadingInterstitial = false
            RewardAdManager.handleLoadResult(manager, showOnLoad, adError)
        }
    }

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        manager.runOnMainThread {
            manager.isLoadingInterstitial = false
            manager.rewardedInterstitialAd = ad
        }
    }
}
