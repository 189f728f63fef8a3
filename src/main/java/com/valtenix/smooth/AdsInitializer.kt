package com.valtenix.smooth

import android.content.Context
import com.weldera.common.BaseApp

/** Runs an ad request once the ads SDK is ready, starting it first when needed. */
object AdsInitializer {
    @JvmStatic
    fun runAfterInit(context: Context, action: () -> Unit) {
        if (BaseApp.isReady()) action() else MobileAdsLauncher.initialize(context) { action() }
    }
}
