package com.weldera.common

import android.app.Application

/** The application base: start and ad-show times and whether the ads SDK is ready. */
open class BaseApp : Application() {

    companion object {
        @JvmField
        var startData: Long = 0L

        @JvmField
        var lastAdShowTime: Long = 0L

        @Volatile
        private var ready = false

        @JvmStatic
        fun isReady(): Boolean = ready

        @JvmStatic
        fun setReady(value: Boolean) {
            ready = value
        }
    }
}
