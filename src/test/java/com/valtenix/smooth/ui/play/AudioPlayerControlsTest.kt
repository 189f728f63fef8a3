/*
 * Tests AudioActivity's playback controls and the intents they send to BookPlayService. open()
 * seeds book 104 with three chapters, launches the player and drains the service intents sent at
 * start-up, so later nextStartedService reads return only what a control sent. playing() instead
 * loads book 103 from TestServer, clicks play and feeds the resulting intent to a real
 * BookPlayService, then waits until the seek bar's max equals the player's duration. Robolectric
 * does not run services by itself, so tests pass each action to the service with deliver. tap()
 * sends raw touch events so seek bars react as they would to a finger. close() destroys both
 * controllers and clears the stored user.
 */
package com.valtenix.smooth.ui.play

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import app.api.ApiClient
import com.valtenix.smooth.R
import com.valtenix.smooth.config.AppConfig
import com.valtenix.smooth.model.resp.LoginReq
import com.valtenix.smooth.network.repository.ApiRepository
import com.valtenix.smooth.network.repository.Login
import com.valtenix.smooth.service.BookPlayService
import com.valtenix.smooth.service.CacheBookService
import com.valtenix.smooth.source.BookRemoteSource
import com.valtenix.smooth.utils.FreeListenTime
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.shadows.ShadowAlertDialog
import androidx.test.core.app.ApplicationProvider
import com.valtenix.smooth.model.PlayManage
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.ui.chapter.ChapterActivity
import com.valtenix.smooth.ui.deliver
import com.valtenix.smooth.ui.idleUntil
import com.valtenix.smooth.ui.waitFor
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import stubs.server.TestServer

@RunWith(RobolectricTestRunner::class)
class AudioPlayerControlsTest {
    /**
     * Application context whose shadow records the service and activity starts the tests inspect.
     */
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private var controller: ActivityController<AudioActivity>? = null

    /**
     * Set only by playing(); stays null otherwise, so close() skips it.
     */
    private var service: ServiceController<BookPlayService>? = null

    @After
    fun close() {
        controller?.destroy()
        service?.destroy()
        // The download test stores a VIP user and refreshes AppConfig. Emptying the table and
        // refreshing again keeps that VIP state out of later tests.
        appDb.userDao().deleteAll()
        AppConfig.refresh()
    }

    /** Opens the player on book 104 (3 chapters) and drops the service intents its start sent. */
    private fun open(): AudioActivity {
        TestServer.server
        PlayManage.bookInfo = null
        appDb.bookDao().insert(BookInfo(bookUrl = "104", name = "水浒传", totalChapterNum = 3))
        // Chapters c0 to c2 have indices 0 to 2, and each title's number is its index + 1, so
        // index 2 carries the third title. None of them is VIP.
        appDb.chapterDao().insertChapters(*(0..2).map { BookChapter(bookUrl = "104", url = "c$it", title = "水浒传 第${it + 1}集", index = it, isVip = false) }.toTypedArray())
        val intent = Intent(app, AudioActivity::class.java).putExtra("bookUrl", "104")
        val activity = Robolectric.buildActivity(AudioActivity::class.java, intent).setup().also { controller = it }.get()
        // The book loads in the background. Waiting until PlayManage holds book 104 keeps the
        // clicks below from running before it is current.
        idleUntil { PlayManage.bookInfo?.bookUrl == "104" }
        // Each nextStartedService call removes one recorded intent, so the empty loop drains the
        // queue until it returns null.
        while (shadowOf(app).nextStartedService != null) Unit
        return activity
    }

    @Test
    fun skipAndFastForwardReachTheServiceAndAChapterPickedInTheChapterListIsPlayed() {
        val activity = open()
        activity.binding.ivSkipNext.performClick()
        // Skip-next moves durChapterIndex from 0 to 1 and sends a play intent to the service.
        assertEquals(1 to "play", PlayManage.bookInfo!!.durChapterIndex to shadowOf(app).nextStartedService.action)
        // Gives the bar a 600,000 ms length so that the fast-forward's position is expected to be
        // 15,000, which is 15 seconds on from the start.
        activity.binding.seekBar.max = 600_000
        activity.binding.ivFastForward.performClick()
        assertEquals(15_000, shadowOf(app).nextStartedService.getIntExtra("position", -1))
        activity.binding.llChapter.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ChapterActivity::class.java.name to "104", picker.intent.component!!.className to picker.intent.getStringExtra("bookUrl"))
        // Drained again so that the last assertion sees only the intent the chapter pick sends.
        while (shadowOf(app).nextStartedService != null) Unit
        // Feeds RESULT_OK with index 2 back to the activity as the picker's result.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("index", 2))
        assertEquals(2, PlayManage.bookInfo!!.durChapterIndex)
        assertEquals("水浒传 第3集", PlayManage.durChapter?.title)
        assertEquals("play", shadowOf(app).nextStartedService.action)
    }

    /** Opens the player on book 103 and plays its first chapter (one second) in the service until the seek bar knows its length. */
    private fun playing(): Pair<AudioActivity, ServiceController<BookPlayService>> {
        TestServer.server
        // 30 × 60,000 = 1,800,000 ms, half an hour of free time, so that play has listening time
        // to use.
        FreeListenTime.setRemainingTime(30 * 60_000L)
        PlayManage.bookInfo = null
        PlayManage.status = 0
        val book = BookInfo(bookUrl = "103", name = "红楼梦")
        appDb.bookDao().insert(book)
        appDb.chapterDao().insertChapters(*runBlocking { BookRemoteSource().loadChapters(book) }.toTypedArray())
        val intent = Intent(app, AudioActivity::class.java).putExtra("bookUrl", "103")
        val activity = Robolectric.buildActivity(AudioActivity::class.java, intent).setup().also { controller = it }.get()
        idleUntil { PlayManage.durChapter != null }
        // Drops the start-up service intents so that the next one read is the one the play click
        // sends.
        while (shadowOf(app).nextStartedService != null) Unit
        activity.binding.playPauseView.performClick()
        // Builds the service from the intent the play click recorded and runs onStartCommand with
        // flags 0 and startId 1.
        val playService = Robolectric.buildService(BookPlayService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).also { service = it }
        // Status 1 together with a bar max above 100 shows the duration has reached the activity.
        // The next line checks that max equals the player's duration.
        waitFor { PlayManage.status == 1 && activity.binding.seekBar.max > 100 }
        assertEquals(playService.get().player.duration, activity.binding.seekBar.max.toLong())
        return activity to playService
    }

    /** A finger put down on [view] at [x] and lifted there. */
    private fun tap(view: View, x: Float) {
        // Down at time 0 and up at time 10 at the same x, halfway down the view, so a view that
        // acts on ACTION_UP sees a tap at x.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, view.height / 2f, 0))
    }

    @Test
    fun theSeekBarsMiddleSeeksToHalfTheChapter() {
        val (activity, service) = playing()
        // Paused first, so that the one-second chapter does not play on past the seek.
        activity.binding.playPauseView.performClick()
        // The click only sends an intent, so deliver hands the pause action to the running
        // service.
        service.deliver("pause")
        val bar = activity.binding.seekBar
        // x is the middle of the track between the paddings. For example, with width 1000 and
        // paddings of 20 each, 20 + (1000 − 40) / 2 = 500.
        tap(bar, bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) / 2f)
        service.deliver("adjustProgress")
        // The position must lie within 20 ms of half the duration.
        assertEquals(service.get().player.duration / 2.0, service.get().player.currentPosition.toDouble(), 20.0)
    }

    @Test
    fun theSpeedPanels15xMarkPlaysAtThatSpeed() {
        val (activity, service) = playing()
        activity.binding.llSpeed.performClick()
        // Idles so that the speed panel shows and lays out before its bar is measured.
        shadowOf(Looper.getMainLooper()).idle()
        val bar = activity.binding.audioPopSetting.binding.seekBarPlaySpeed
        // The marks 0.5x to 3x lie evenly along the bar; 1.5x is the middle one of nine.
        tap(bar, bar.width / 2f)
        service.deliver("adjustSpeed")
        assertEquals(1.5f, service.get().player.playbackParameters.speed)
        assertEquals("1.5x", activity.binding.audioPopSetting.binding.tvSpeedStr.text.toString())
    }

    @Test
    fun downloadNeedsVipAndAVipUsersRangeStartsTheCacheService() = runBlocking<Unit> {
        val activity = open()
        activity.binding.llDownload.performClick()
        // Without a VIP user, the click shows the vip_download dialog and starts no service.
        assertEquals(app.getString(R.string.vip_download), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals(null, shadowOf(app).nextStartedService)
        // A VIP user signs in as the login screen does (the sign-in result is the test's own) and buys a year.
        val user = Login(LoginReq("Ann", "p-vip", "p-vip", "", 1, "ann@x", null, "p-vip", "token-p-vip", 1))().user
        // goPay for the vip_year sku and this user id marks the user as VIP on the server before
        // the user is fetched below.
        ApiClient.apiService.goPay("""{"userId":${user.userId},"skus":"vip_year"}""".toRequestBody("application/json".toMediaType()))
        appDb.userDao().deleteAll() // a user another test class stored would be read first
        // The fetched user, now VIP, is stored, and AppConfig.refresh() then brings that state
        // into the app.
        appDb.userDao().insert(ApiRepository().fetchUser(user.idToken, user.userId).user)
        AppConfig.refresh()
        activity.binding.llDownload.performClick()
        // The positive button of the download dialog confirms the range.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val cache = shadowOf(app).nextStartedService
        // The range covers all three chapters of book 104, indices 0 to 2.
        assertEquals(listOf(CacheBookService::class.java.name, "start", "104", 0, 2),
            listOf(cache.component!!.className, cache.action, cache.getStringExtra("bookUrl"), cache.getIntExtra("start", -1), cache.getIntExtra("end", -1)))
    }
}
