package app.core

import dramerex.db0
import dramerex.el
import dramerex.gu0
import dramerex.od1
import dramerex.vw2
import dramerex.wb1
import android.content.Context
import android.os.Looper
import android.view.View
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import result.AdResult

internal class BannerAdViewFactory {
    // Helper function to create the AdView on the main thread
    suspend fun createAdView( internalBannerAd: od1): AdResult {
        // The injected context is read on every call, even when the main-thread branch does not
        // use it.
        val dispatcherContext = (gu0.a() as db0).w.get() as CoroutineContext
        // Build the frame directly when already on the main thread, otherwise switch to the injected context.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            val adSize = internalBannerAd.l()
            val adView: View = internalBannerAd.m
            val context: Context = adView.context
            val adFrame = vw2(context, adSize)
            adFrame.addView(adView)
        } else {
            // Off the main thread, the frame is built inside the injected context. The cast throws
            // if the block returns anything but vw2.
            withContext(dispatcherContext, wb1(internalBannerAd, null)) as vw2
        }
        // Both branches return the same result, built from internalBannerAd rather than from the
        // frame.
        return AdResult(el(internalBannerAd))
    }
}
