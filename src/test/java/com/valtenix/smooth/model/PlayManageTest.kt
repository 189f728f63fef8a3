/*
 * Checks that PlayManage.play, given a current book and chapter, starts BookPlayService with the
 * "play" action, and that the chapter's audio link comes from the test server. The chapter is
 * built from the first entry of the server's chapter page for book "101", so its id, name and VIP
 * flag match the server's data.
 */
package com.valtenix.smooth.model

import androidx.test.core.app.ApplicationProvider
import android.app.Application
import com.valtenix.smooth.network.repository.ApiRepository
import com.valtenix.smooth.network.repository.FetchChapterPage
import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.BookInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.TestServer

@RunWith(RobolectricTestRunner::class)
class PlayManageTest {
    @Test
    fun playStartsTheServiceWhichGetsTheChapterLinkFromThePlatform() = runBlocking {
        val server = TestServer.server
        // Page 1 with size 1 returns just the first chapter of book 101.
        val resp = FetchChapterPage("101", 1, 1, ApiRepository())().chapterList[0]
        val book = BookInfo(bookUrl = "101", name = "西游记")
        // The server's chapter id becomes the local chapter url.
        val chapter = BookChapter(url = resp.chapterId.toString(), title = resp.chapterName, bookUrl = "101",
            index = 0, isVip = resp.isVip())
        PlayManage.bookInfo = book
        PlayManage.durChapter = chapter
        val app = ApplicationProvider.getApplicationContext<Application>()

        PlayManage.play(app)

        // Robolectric only records the started intent; the service itself is not created here.
        val intent = shadowOf(app).nextStartedService
        assertEquals("play", intent.action)
        assertEquals("com.valtenix.smooth.service.BookPlayService", intent.component!!.className)
        assertTrue(PlayManage.getAudioUrl(book, chapter).startsWith(server.baseUrl + "audio/"))
    }
}
