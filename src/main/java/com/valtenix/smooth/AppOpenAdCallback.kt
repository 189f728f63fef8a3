/*
 * Handles the end of an app open ad for AppOpenAdManager. When the ad is dismissed or fails to
 * show, it resets the shared showing flag and the manager's ad state on the main thread, lets the
 * caller continue through the optional callback, and starts loading the next ad.
 */
package com.valtenix.smooth

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal class AppOpenAdCallback(
    private val appOpenManager: AppOpenAdManager,
    private val callback: (() -> Unit)?,
    private val activity: Activity
) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        AppOpenAdManager.runOnMainThread(appOpenManager) {
        }
    }

    override fun onAdDismissedFullScreenContent() {
        AppOpenAdManager.runOnMainThread(appOpenManager) {
            AppOpenAdManager.isShowingAd = false
            appOpenManager.appOpenAd = null
            appOpenManager.isLoadingAd = false
            callback?.invoke()
            // The ad and the loading flag are cleared first because loadAd returns early while
            // either one says an ad is held or loading.
            appOpenManager.loadAd(activity)
        }
    }

    override fun onAdFailedToShowFullScreenContent(fullScreenContentError: AdError) {
        AppOpenAdManager.runOnMainThread(appOpenManager) {
            AppOpenAdManager.isShowingAd = false
            appOpenManager.appOpenAd = null
            appOpenManager.isLoadingAd = false
            callback?.invoke()
            appOpenManager.loadAd(activity)
        }
    }
}
