/*
 * Shows an interstitial ad when an observed lifecycle reaches onCreate, but only once c.P(),
 * ViewBindingUtils.canShowAd(), a shelf check on the appDb books and a five-minute AdTimer gate
 * all pass. The activity field must be set first: while it is null, onCreate does nothing, and
 * loadAd builds the ad from it. A ready ad is shown and the time is stored in
 * BaseApp.lastAdShowTime. Otherwise a load starts, so a later onCreate can show the ad.
 */
package com.valtenix.smooth

import android.annotation.SuppressLint

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.ui.HomeActivity
import com.thinkup.interstitial.api.TUInterstitial
import com.weldera.common.BaseApp

import kotlin.reflect.jvm.internal.impl.protobuf.e0_2

import timer.AdTimer
import util.ViewBindingUtils

class InAudioAd : DefaultLifecycleObserver, LifecycleObserver {

    var interstitialAd: TUInterstitial? = null
    var activity: HomeActivity? = null

    /**
     * Builds the interstitial only on the first call, so its listener is registered once, then
     * requests a load on every call; does nothing when c.P() is false.
     */
    fun loadAd() {
        if (com.bumptech.glide.c.P()) {
            interstitialAd ?: TUInterstitial(activity, "YOUR_AUDIO_INTERSTITIAL_PLACEMENT_ID").apply {
                interstitialAd = this
                setAdListener(e0_2(this@InAudioAd, 15))
            }
            interstitialAd?.load()
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: InAudioAd? = null
    }


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Each return inside this inline let leaves onCreate itself.
        activity?.let {
            if (!com.bumptech.glide.c.P()) return
            if (!ViewBindingUtils.canShowAd()) return
            val books = appDb.bookDao().getAll()
            // no ad while the shelf is empty or holds a single book still at its first chapter
            if (books.isEmpty()) return
            if (books.size.toLong() == 1L && books[0].durChapterIndex == 0) return
            // 300000 ms = 5 minutes
            if (AdTimer.elapsedMillis() < 300000L) return
            interstitialAd?.let {
                if (it.isAdReady) {
                    BaseApp.lastAdShowTime = System.currentTimeMillis()
                    it.show(activity)
                    return
                }
            }
            loadAd()
        }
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
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
