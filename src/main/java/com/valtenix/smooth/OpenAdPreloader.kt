package com.valtenix.smooth

import android.app.Activity
import android.content.Context
import ads.AdLoader

/**
 * Preloads the app-open ad while the splash waits. No ad network is linked here, so no ad arrives
 * and the splash goes on through its fallback timer.
 */
class OpenAdPreloader private constructor(private val context: Context) {

    fun load(activity: Activity, onLoaded: () -> Unit): AdLoader = AdLoader(onLoaded)

    companion object {
        @Volatile
        private var instance: OpenAdPreloader? = null

        fun getInstance(context: Context): OpenAdPreloader = instance ?: synchronized(this) {
            instance ?: OpenAdPreloader(context.applicationContext).also { instance = it }
        }
    }
}
