/*
 * Shows an interstitial ad each time an observed lifecycle reaches onStart, once c.P(),
 * ViewBindingUtils.canShowAd() and a five-minute AdTimer gate all pass. loadAd builds the ad
 * against the application context, so the activity field is needed only for showing it; while
 * activity is null, onStart does nothing. A ready ad is shown unless the shared shown flag is set.
 * A missing or unready ad triggers a load, so a later onStart can show it.
 */
package com.valtenix.smooth

import android.annotation.SuppressLint

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.valtenix.smooth.ui.HomeActivity
import com.thinkup.interstitial.api.TUInterstitial
import com.weldera.common.BaseApp

import kotlin.reflect.jvm.internal.impl.protobuf.e0_2

import timer.AdTimer
import util.ViewBindingUtils

class OpenAd(private val app: MyApp) : DefaultLifecycleObserver, LifecycleObserver {

    var interstitialAd: TUInterstitial? = null
    var activity: HomeActivity? = null

    fun loadAd() {
        if (com.bumptech.glide.c.P()) {
            // The ad is created only when the field is null, so the listener is attached once.
            interstitialAd ?: TUInterstitial(app, "YOUR_OPEN_INTERSTITIAL_PLACEMENT_ID").apply {
                interstitialAd = this
                setAdListener(e0_2(this@OpenAd, 16))
            }
            interstitialAd?.load()
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: OpenAd? = null

        /**
         * This flag is shared by all instances; while it is true, a ready ad is neither shown nor
         * reloaded.
         */
        var shown = false

    }



    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        activity?.let {
            if (!com.bumptech.glide.c.P()) return
            if (!ViewBindingUtils.canShowAd()) return
            // 300000 ms = 5 minutes
            if (AdTimer.elapsedMillis() < 300000L) return
            interstitialAd?.let {
                if (it.isAdReady) {
                    if (shown) return
                    BaseApp.lastAdShowTime = System.currentTimeMillis()
                    it.show(activity)
                    return
                }
            }
            loadAd()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
