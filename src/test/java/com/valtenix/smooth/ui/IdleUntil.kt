package com.valtenix.smooth.ui

import android.os.Looper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.firebase.provider.FirebaseInitProvider
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.User
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import stubs.server.TestServer

/** Idles the main looper until [done] holds or ten seconds pass (for screens that load from the server or the database). */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Opens a screen while the server fails [path], and waits until [adapter] shows its error view, whose tap loads again. */
fun <T> openWhileFailing(path: String, adapter: (T) -> BaseQuickAdapter<*, *>, open: () -> T): T {
    TestServer.server.failing += path
    try {
        return open().also { idleUntil { adapter(it).emptyLayout?.getChildAt(0)?.hasOnClickListeners() == true } }
    } finally {
        TestServer.server.failing.clear()
    }
}

/** Stores a Google-signed-in, non-VIP user with this id (token "tok-<id>"), as the login screen leaves one. */
fun storeUser(id: Long) = appDb.userDao().insert(
    User(id, "u", 0, "u@x", "", "tok-$id", null, "", 1, null, "Ann", null, "android", "", "", "google", 0, null, 1, null, null, 0))

/** Starts Firebase as its init provider does on a device (Robolectric creates no provider of the manifest). */
fun startFirebase() {
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.valtenix.smooth.firebaseinitprovider")
}

/** ExoPlayer's playback thread runs by Robolectric's clock, which moves only while the main looper idles for a time. */
fun waitFor(condition: () -> Boolean) {
    idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1)); condition() }
    assertTrue(condition())
}

/** Hands the service the first intent with [action] that the app sent it (by PlayManage, the receiver or the timers). */
fun ServiceController<*>.deliver(action: String) {
    val intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }.first { it.action == action }
    withIntent(intent).startCommand(0, 2)
    shadowOf(Looper.getMainLooper()).idle()
}
