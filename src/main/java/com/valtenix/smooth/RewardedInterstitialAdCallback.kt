/*
 * Tracks the display of a rewarded interstitial ad for RewardAdManager. The start of playback is
 * forwarded to the AudioActivity. Dismissal, or a logged failure to show, clears
 * AdFlags.rewardAdPlaying and releases rewardedInterstitialAd on the main thread, so the manager
 * no longer holds a spent ad.
 */
package com.valtenix.smooth

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import logging.LogManager

internal class InterstitialAdCallback(
    private val manager: RewardAdManager
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        manager.dispatchCallback { it.onAdPlayStart() }
    }

    override fun onAdDismissedFullScreenContent() {
        manager.runOnMainThread {
            AdFlags.rewardAdPlaying = false
            manager.rewardedInterstitialAd = null
        }
    }

    override fun onAdFailedToShowFullScreenContent(fullScreenContentError: AdError) {
        LogManager.tag("RewardAdManager").e("Rewarded interstitial ad failed to show: %s", fullScreenContentError)
        manager.runOnMainThread {
            AdFlags.rewardAdPlaying = false
            manager.rewardedInterstitialAd = null
        }
    }
}
