package com.valtenix.smooth.ui

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Idles the main looper until [done] holds or ten seconds pass (for screens that load from the server or the database). */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
