/*
 * Loads rewarded and rewarded-interstitial ads for the audio screen and reports results to the
 * AudioActivity held in the companion. loadAd runs VIP, banked-time, free-day and consent guards,
 * and each guard answers with an error through dispatchCallback. After the guards, it passes a
 * RewardAdLoader to MobileAdsLauncher. The load callbacks write ads and loading flags back on the
 * main thread, and handleLoadResult turns a failed load into one error report.
 */
package com.valtenix.smooth

import android.content.Context
import android.os.Handler
import android.os.Looper
import config.ConstantBase
import com.valtenix.smooth.ui.play.AudioActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.valtenix.smooth.utils.FreeListenTime

class RewardAdManager(val app: MyApp) {
    var rewardedAd: RewardedAd? = null
    var rewardedInterstitialAd: RewardedInterstitialAd? = null
    var isLoadingRewarded = false
    var isLoadingInterstitial = false
    /**
     * loadAd sets this for rewarded requests. handleLoadResult clears it when it reports the
     * failure, so a pending request is reported once.
     */
    var loadPending = false
    private val handler = Handler(Looper.getMainLooper())

    fun runOnMainThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            handler.post(action)
        }
    }

    companion object {
        @Volatile
        private var instance: RewardAdManager? = null
        private val lock = Any()
        var audioActivity: AudioActivity? = null

        fun getInstance(context: Context): RewardAdManager = instance ?: synchronized(this) {
            instance ?: RewardAdManager(context.applicationContext as MyApp).also { instance = it }
        }

        fun handleLoadResult(manager: RewardAdManager, rewarded: Boolean, error: LoadAdError) {
            if (rewarded) {
                val waiting = manager.loadPending
                if (waiting) {
                    // The error is reported only when nothing is still loading and neither ad type
                    // is held. This way a failure is not reported while the other type may still
                    // succeed or has already been stored.
                    if (!manager.isLoadingRewarded && !manager.isLoadingInterstitial) {
                        if (manager.rewardedAd == null) {
                            if (manager.rewardedInterstitialAd == null) {
                                manager.loadPending = false
                                manager.dispatchCallback { it.handleAdError(error.message, error.code.toString()) }
                            }
                        }
                    }
                }
            }
        }

    }

    fun loadAd(rewarded: Boolean) {
        if (ConstantBase.isVip()) {
            dispatchCallback { it.handleAdError("Ads unavailable", "9999") }
            return
        }
        // Requests stop once more than 14,400,000 ms (4 hours) of free time are banked.
        if (FreeListenTime.getRemainingTime() > 4 * 3600_000L) {
            dispatchCallback { it.handleAdError("Ads unavailable", "9999") }
            return
        }
        if (FreeListenTime.isFreeToday()) {
            dispatchCallback { it.handleAdError("Ads unavailable", "9999") }
            return
        }
        // Check consent first — only load ads if consent is given
        val consentManager = ConsentManager.getInstance(app)
        if (!consentManager.canRequestAds()) {
            // No consent — don't load any ads
            if (rewarded) dispatchCallback { it.handleAdError("No consent", "9999") }
            return
        }
        if (rewarded) loadPending = true
        MobileAdsLauncher.initializeWithCallback(app, RewardAdLoader(this, rewarded))
    }

    fun dispatchCallback(action: (AudioActivity) -> Unit) {
        // The action runs on the main thread; when audioActivity is null, the action is dropped.
        runOnMainThread { audioActivity?.let(action) }
    }
}
