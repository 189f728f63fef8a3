/*
 * Drives BookPlayService through PlayManage against the test server. It checks that chapters play
 * and advance, media buttons pause and resume, a timer stops the service, listening time is stored
 * per book, and VIP and free-time rules decide whether playback starts or resumes. Each test saves
 * a book and its chapters to the app database, makes it PlayManage's book, calls PlayManage.play
 * and builds the service from the intent that call started. Shared static state (free time,
 * BookPlayService.audioUrl, PlayManage.status and the signed-in user) is reset before each test,
 * and the service is destroyed after it. The tests read status 1 as playing, 3 as paused and 0 as
 * not playing.
 */
package com.valtenix.smooth.service

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import androidx.test.core.app.ApplicationProvider
import app.api.ApiClient
import com.valtenix.smooth.config.AppConfig
import com.valtenix.smooth.model.PlayManage
import com.valtenix.smooth.model.resp.LoginReq
import com.valtenix.smooth.network.repository.ApiRepository
import com.valtenix.smooth.network.repository.Login
import com.valtenix.smooth.receiver.MediaButtonReceiver
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.ui.deliver
import com.valtenix.smooth.ui.waitFor
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.source.BookRemoteSource
import com.valtenix.smooth.source.RuleBookProviderTest
import com.valtenix.smooth.utils.FreeListenTime
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import stubs.server.TestServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BookPlayServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Set by startPlay, so stop() can destroy whatever service the test created.
     */
    private var service: ServiceController<BookPlayService>? = null

    @Before
    fun setUp() {
        TestServer.server
        // 30 × 60,000 ms is 30 minutes of free listening, so free time does not run out in tests
        // that don't set their own.
        FreeListenTime.setRemainingTime(30 * 60_000L)
        // audioUrl is static, so it is cleared for the tests that check it stays empty.
        BookPlayService.audioUrl = ""
        PlayManage.status = 0
        signOut()
    }

    @After
    fun stop() {
        service?.destroy()
        signOut()
    }

    /** Drops the stored users as the settings' log-out does, so no user stays signed in between tests. */
    private fun signOut() {
        appDb.userDao().deleteAll()
        AppConfig.refresh()
    }

    /** Saves the book and its chapters as the detail screen does, and makes it the playing book. */
    private fun saveBook(id: String, chapterIndex: Int): BookInfo = runBlocking {
        val book = BookInfo(bookUrl = id, name = "book$id", durChapterIndex = chapterIndex)
        appDb.bookDao().insert(book)
        // The chapters come from the remote source, as the detail screen loads them.
        appDb.chapterDao().insertChapters(*BookRemoteSource().loadChapters(book).toTypedArray())
        PlayManage.bookInfo = book
        // Cleared so that no chapter of an earlier book stays current; upDurChapter then sets the
        // chapter for this book.
        PlayManage.durChapter = null
        PlayManage.upDurChapter(book)
        book
    }

    private fun startPlay(): ServiceController<BookPlayService> {
        PlayManage.play(app)
        val intent = shadowOf(app).nextStartedService
        // This command uses startId 1, and later commands to the same service use 2 and 3.
        return Robolectric.buildService(BookPlayService::class.java, intent).create().startCommand(0, 1).also { service = it }
    }

    @Test
    fun chapterOnePlaysAndItsEndPlaysChapterTwoWhichPausesByMediaButtonResumesAndSkipsOn() {
        saveBook("101", 0)
        startPlay()
        waitFor { PlayManage.status == 1 }
        // Chapter index 0 of book 101 is the file 101001.
        assertEquals(TestServer.server.baseUrl + "audio/101001.wav", BookPlayService.audioUrl)
        // A read time exists for the book once playback has started.
        assertTrue(appDb.readRecordDao().getReadTime("book101") != null)
        // A position above 0 shows that the audio is actually advancing.
        waitFor { service!!.get().player.currentPosition > 0 }

        // Waits for the first chapter to end and the current chapter to move to index 1.
        waitFor { PlayManage.durChapter!!.index == 1 }
        service!!.deliver("play")
        waitFor { BookPlayService.audioUrl.endsWith("/101002.wav") && PlayManage.status == 1 }
        // The stored book's durChapterIndex follows the chapter now playing.
        assertEquals(1, appDb.bookDao().getBook("101")!!.durChapterIndex)

        MediaButtonReceiver().onReceive(app, Intent(Intent.ACTION_MEDIA_BUTTON)
            .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)))
        service!!.deliver("pause")
        // After the headset press, the pause delivered to the service leaves status 3.
        assertEquals(3, PlayManage.status)
        PlayManage.resume(app)
        service!!.deliver("resume")
        assertEquals(1, PlayManage.status)
        val index = PlayManage.durChapter!!.index
        // The "next" command moves to the chapter after the current one.
        service!!.withIntent(Intent().setAction("next")).startCommand(0, 3)
        assertEquals(index + 1, PlayManage.durChapter!!.index)
    }

    @Test
    fun listeningTimeCountsForTheBookPlayedUntilAnotherBookStarts() {
        saveBook("101", 0)
        startPlay()
        waitFor { PlayManage.status == 1 }
        // Real time passes while book 101 plays, so its stored time reaches at least 500 ms.
        Thread.sleep(500)
        saveBook("103", 0)
        PlayManage.play(app)
        service!!.deliver("play")
        waitFor { BookPlayService.audioUrl.endsWith("/103001.wav") && PlayManage.status == 1 }
        assertTrue(appDb.readRecordDao().getReadTime("book101")!! >= 500)
        // Book 103 has only just started, so it has under 500 ms.
        assertTrue(appDb.readRecordDao().getReadTime("book103")!! < 500)
    }

    @Test
    fun aStoredSourceBooksChapterPlaysTheSitesAudio() {
        // A source's chapter list can't be read (README: the blank rule markers), so the book and its chapter are stored as the shelf holds them.
        val (book, chapter) = RuleBookProviderTest.siteChapter(101, 1)
        appDb.bookDao().insert(book)
        appDb.chapterDao().insertChapters(chapter)
        PlayManage.bookInfo = book
        PlayManage.upDurChapter(book)
        startPlay()
        waitFor { PlayManage.status == 1 }
        assertEquals(TestServer.server.baseUrl + "audio/101001.wav", BookPlayService.audioUrl)
    }

    @Test
    fun oneMinuteTimerStopsPlaybackWhenTheClockPassesIt() {
        saveBook("101", 0)
        startPlay()
        waitFor { PlayManage.status == 1 }
        // setTimer with minute 1, sent as startId 2.
        service!!.withIntent(Intent().setAction("setTimer").putExtra("minute", 1)).startCommand(0, 2)
        // 61 seconds of looper time is one second past the timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(shadowOf(service!!.get()).isStoppedBySelf)
    }

    /** Signs [uid] in at the server as the login screen does (the sign-in result is the test's own); a VIP user also buys a year. */
    private fun signIn(uid: String, vip: Boolean) = runBlocking {
        val user = Login(LoginReq("Ann", uid, uid, "", 1, "ann@x", null, uid, "token-$uid", 1))().user
        // Only the VIP case records a vip_year purchase for the user at the server.
        if (vip) ApiClient.apiService.goPay("""{"userId":${user.userId},"skus":"vip_year"}""".toRequestBody("application/json".toMediaType()))
        // The stored user is the one the server returns after the purchase, so its VIP state is
        // the server's.
        appDb.userDao().insert(ApiRepository().fetchUser(user.idToken, user.userId).user)
        AppConfig.refresh()
    }

    @Test
    fun vipUserPlaysAVipChapterWithoutSpendingFreeTime() {
        signIn("g-vip", true)
        FreeListenTime.setRemainingTime(60_000L)
        // durChapterIndex 4 is the fifth chapter, file 102005, which is a VIP chapter.
        saveBook("102", 4)
        startPlay()
        waitFor { PlayManage.status == 1 }
        assertTrue(BookPlayService.audioUrl.endsWith("/102005.wav"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The free time is unchanged after half a second of playback.
        assertEquals(60_000L, FreeListenTime.getRemainingTime())
    }

    @Test
    fun vipChapterIsRefusedForAFreeUser() {
        signIn("g-free", false)
        saveBook("102", 4)
        assertTrue(PlayManage.durChapter!!.isVip)
        startPlay()
        // Waits until the chapter load has finished before checking that nothing played.
        waitFor { PlayManage.loadingChapters.isEmpty() }
        assertEquals("", BookPlayService.audioUrl)
        assertEquals(0, PlayManage.status)
    }

    @Test
    fun playbackWithoutFreeTimeIsRefused() {
        FreeListenTime.setRemainingTime(0)
        saveBook("101", 0)
        startPlay()
        // The link is fetched even with no free time; the refusal comes after it and leaves status
        // 0.
        waitFor { BookPlayService.audioUrl.endsWith("/101001.wav") }
        assertEquals(0, PlayManage.status)
    }

    @Test
    fun playbackPausesWhenTheFreeTimeRunsOutAndDoesNotResume() {
        // 300 ms of free time runs out shortly after playback starts.
        FreeListenTime.setRemainingTime(300)
        saveBook("101", 0)
        startPlay()
        waitFor { PlayManage.status == 1 }
        waitFor { FreeListenTime.getRemainingTime() == 0L }
        service!!.deliver("pause")
        assertEquals(3, PlayManage.status)
        PlayManage.resume(app)
        service!!.deliver("resume")
        // Resume is refused once free time is 0, so status becomes 0 rather than 1.
        assertEquals(0, PlayManage.status)
    }
}
