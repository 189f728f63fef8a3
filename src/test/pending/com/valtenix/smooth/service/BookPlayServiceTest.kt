package com.valtenix.smooth.service

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.valtenix.smooth.model.PlayManage
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.waitFor
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.source.BookRemoteSource
import com.valtenix.smooth.utils.FreeListenTime
import kotlinx.coroutines.runBlocking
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

    @Before
    fun setUp() {
        TestServer.server
        FreeListenTime.setRemainingTime(30 * 60_000L)
        BookPlayService.audioUrl = ""
        PlayManage.status = 0
    }

    /** Saves the book and its chapters as the detail screen does, and makes it the playing book. */
    private fun saveBook(id: String, chapterIndex: Int): BookInfo = runBlocking {
        val book = BookInfo(bookUrl = id, name = "book$id", durChapterIndex = chapterIndex)
        appDb.bookDao().insert(book)
        appDb.chapterDao().insertChapters(*BookRemoteSource().loadChapters(book).toTypedArray())
        PlayManage.bookInfo = book
        PlayManage.upDurChapter(book)
        book
    }

    private fun startPlay(): ServiceController<BookPlayService> {
        PlayManage.play(app)
        val intent = shadowOf(app).nextStartedService
        return Robolectric.buildService(BookPlayService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun playingChapterOneReachesPlayingAndNextMovesToChapterTwo() {
        saveBook("101", 0)
        val service = startPlay()
        waitFor { PlayManage.status == 1 }
        assertEquals(TestServer.server.baseUrl + "audio/101001.wav", BookPlayService.audioUrl)
        assertTrue(appDb.readRecordDao().getReadTime("book101") != null)

        service.withIntent(Intent().setAction("next")).startCommand(0, 2)
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 3)
        waitFor { BookPlayService.audioUrl.endsWith("/101002.wav") && PlayManage.status == 1 }
        assertEquals(1, appDb.bookDao().getBook("101")!!.durChapterIndex)
    }

    @Test
    fun vipChapterIsRefusedForAFreeUser() {
        saveBook("102", 4)
        assertTrue(PlayManage.durChapter!!.isVip)
        startPlay()
        waitFor { BookPlayService.audioUrl.endsWith("/102005.wav") }
        assertEquals(0, PlayManage.status)
    }

    @Test
    fun playbackWithoutFreeTimeIsRefused() {
        FreeListenTime.setRemainingTime(0)
        saveBook("101", 0)
        startPlay()
        waitFor { BookPlayService.audioUrl.endsWith("/101001.wav") }
        assertEquals(0, PlayManage.status)
    }
}
