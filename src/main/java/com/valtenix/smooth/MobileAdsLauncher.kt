package com.valtenix.smooth

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.weldera.common.BaseApp

/** Starts the Mobile Ads SDK once; callback runs when it has initialized. */
object MobileAdsLauncher {

    @JvmStatic
    fun initialize(context: Context, callback: () -> Any?) = initializeWithCallback(context, callback)

    @JvmStatic
    fun initializeWithCallback(context: Context, callback: () -> Any?) {
        MobileAds.initialize(context.applicationContext) {
            BaseApp.setReady(true)
            callback()
        }
    }
}
