package com.valtenix.smooth.utils

import android.content.Context
import android.text.format.Formatter

object CacheUtils {

    /** Size of the app's internal and external cache folders, formatted for display. */
    fun getCacheSize(context: Context): String {
        val bytes = listOfNotNull(context.cacheDir, context.externalCacheDir)
            .sumOf { dir -> dir.walkTopDown().filter { it.isFile }.sumOf { it.length() } }
        return Formatter.formatFileSize(context, bytes)
    }
}
