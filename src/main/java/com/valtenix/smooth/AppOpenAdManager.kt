/*
 * Keeps a single app open ad for the application and decides when to show it. getInstance hands
 * out one shared manager. showAdIfAvailable runs a chain of guards, and each guard invokes the
 * caller's callback and returns. Only when a fresh ad is held does it attach an AppOpenAdCallback,
 * set isShowingAd and show the ad. That callback later clears the state and calls loadAd again,
 * and onStart retries the show for currentActivity.
 */
package com.valtenix.smooth

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import config.ConstantBase
import app.util.CommonUtils
import com.google.android.gms.ads.appopen.AppOpenAd
import com.valtenix.smooth.config.PushHelper
import logging.LogManager
import com.valtenix.smooth.ui.HomeActivity
import com.weldera.common.BaseApp
import java.util.Date

class AppOpenAdManager(val app: MyApp) : androidx.lifecycle.DefaultLifecycleObserver, androidx.lifecycle.LifecycleObserver {
    var appOpenAd: AppOpenAd? = null
    var isLoadingAd = false
    var loadTimeMillis = 0L
    var currentActivity: HomeActivity? = null
    var callback: ads.AdCallback? = null
    val context: Context get() = app
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        @Volatile
        private var instance: AppOpenAdManager? = null
        fun runOnMainThread(manager: AppOpenAdManager, action: () -> Unit) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                action()
            } else {
                manager.handler.post(action)
            }
        }

        var isShowingAd = false

        // This is double-checked locking: the volatile instance is read without the lock, and only
        // a null read enters synchronized and checks again, so a single manager is created.
        fun getInstance(app: MyApp): AppOpenAdManager = instance ?: synchronized(this) {
            instance ?: AppOpenAdManager(app).also { instance = it }
        }
    }

    fun isAdAvailable(): Boolean {
        // 4 * 3600_000 is 14,400,000 ms. An ad loaded 3 hours ago (10,800,000 ms) counts as
        // available, but one loaded 5 hours ago (18,000,000 ms) does not.
        return appOpenAd != null && (Date().time - loadTimeMillis < 4 * 3600_000L)
    }

    fun loadAd(context: Context) {
        if (isLoadingAd || isAdAvailable()) {
            return
        }

        // Check consent first — only load ads if consent is given
        val consentManager = ConsentManager.getInstance(app)
        if (!consentManager.canRequestAds()) {
            return
        }

        MobileAdsLauncher.initializeWithCallback(context) {}
    }

    fun showAdIfAvailable(activity: Activity, callback: (() -> Unit)?) {
        // Suppress the open ad for a configurable time after a push woke the app
        val suppressed = if (PushHelper.lastPushTime > 0L) {
            // The ad is suppressed while less than pushAdSuppressSeconds, converted to ms, has
            // passed since lastPushTime on the elapsedRealtime clock. For example, with 60 and a
            // push 30,000 ms ago, 30,000 < 60,000, so the ad is suppressed.
            SystemClock.elapsedRealtime() - PushHelper.lastPushTime <
                    CommonUtils.getIntPreference(MyApp.instance, 60, "pushAdSuppressSeconds") * 1000L
        } else {
            false
        }
        if (suppressed) {
            LogManager.tag("Push")
            LogManager.log("app open ad suppressed after push wake")
            PushHelper.logPushEventNoExtras("ad_suppressed", "open_ad")
            callback?.invoke()
            return
        }
        if (!ConstantBase.adsEnabled()) {
            callback?.invoke()
            return
        }

        if (isShowingAd) {
            callback?.invoke()
            return
        }

        if (app.adShowing) {
            callback?.invoke()
            return
        }

        if (!BaseApp.isReady()) {
            callback?.invoke()
            return
        }

        if (!isAdAvailable()) {
            callback?.invoke()
            // The caller goes on without an ad while a new one is requested for the next show.
            loadAd(activity)
            return
        }

        val loadCallback = AppOpenAdCallback(this, callback, activity)

        appOpenAd?.fullScreenContentCallback = loadCallback

        // This is set before show so that a second call during display takes the isShowingAd exit;
        // AppOpenAdCallback clears it afterwards.
        isShowingAd = true
        appOpenAd?.show(activity)
    }


    override fun onStart(owner: androidx.lifecycle.LifecycleOwner) {
        currentActivity?.let { showAdIfAvailable(it, null) }
    }

}
