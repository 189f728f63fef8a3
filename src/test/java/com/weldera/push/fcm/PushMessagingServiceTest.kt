/*
 * Calls the FCM service directly. A newBook data message must post exactly one notification whose
 * content intent, replayed into HomeActivity, leads on to the detail screen, which then loads the
 * book's name. A new token must reach the test backend together with the device's android id. Both
 * tests poll with their own idleUntil, because the results arrive from background work.
 */
package com.weldera.push.fcm

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.valtenix.smooth.MyApp
import com.valtenix.smooth.ui.HomeActivity
import com.valtenix.smooth.ui.detail.BookDetailActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.TestServer

@RunWith(RobolectricTestRunner::class)
class PushMessagingServiceTest {
    private val server = TestServer.server
    /**
     * Declared after server, so the backend is started before the service is created.
     */
    private val service = Robolectric.buildService(PushMessagingService::class.java).create().get()

    /**
     * Each round idles 50 ms of simulated time and sleeps 20 ms of real time. After ten seconds it
     * stops without failing, leaving the assertion that follows to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun aNewBookMessagePostsANotificationWhoseTapOpensThatBooksDetail() {
        service.onMessageReceived(RemoteMessage.Builder("smooth@fcm.googleapis.com").setMessageId("m-1")
            .addData("title", "新书上架").addData("body", "史记").addData("bookId", "104").addData("notifyType", "newBook").build())
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // single() fails if no notification or more than one was posted.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("新书上架", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        // savedIntent is the intent held by the notification's PendingIntent, so Home starts as a
        // tap would start it.
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, next.component!!.className)
        assertEquals("104", next.getStringExtra("bookId"))
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, next).setup().get()
        idleUntil { detail.viewModel.bookInfo.value != null }
        assertEquals("史记", detail.viewModel.bookInfo.value?.name)
    }

    @Test
    fun aNewTokenIsReportedToTheServerAsThisDevicesLogin() {
        service.onNewToken("fcm-token-1")
        idleUntil { server.devices.any { it["token"] == "fcm-token-1" } }
        // single also requires that the token was reported exactly once.
        assertEquals(MyApp.androidId, server.devices.single { it["token"] == "fcm-token-1" }["androidId"])
    }
}
