/*
 * Runs CacheBookService for chapters 0 and 1 of book 101. It checks that the cached files match
 * the bytes served at each chapter's resource URL and that chapter 2 was not cached. It then plays
 * the book and expects BookPlayService to use the cached file's path as its audio URL. Finally it
 * removes the book and expects BookCacheCleaner to delete every cached file.
 */
package com.valtenix.smooth.service

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.valtenix.smooth.config.BookCacheCleaner
import com.valtenix.smooth.config.CacheFiles
import com.valtenix.smooth.model.PlayManage
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.source.BookRemoteSource
import com.valtenix.smooth.ui.idleUntil
import com.valtenix.smooth.utils.FreeListenTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.TestServer
import java.io.File
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CacheBookServiceTest {
    @Test
    fun cachingTwoChaptersLeavesTheirServedFilesWhichThePlayerPlaysAndTheCleanerRemoves() = runBlocking {
        TestServer.server
        val book = BookInfo(bookUrl = "101", name = "西游记")
        val chapters = BookRemoteSource().loadChapters(book)
        appDb.bookDao().insert(book)
        appDb.chapterDao().insertChapters(*chapters.toTypedArray())
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, CacheBookService::class.java)
            .setAction("start").putExtra("bookUrl", "101").putExtra("start", 0).putExtra("end", 1)
        Robolectric.buildService(CacheBookService::class.java, intent).create().startCommand(0, 1)

        // Cache files sit under bookCacheRoot in book_cache/<folderName>/<chapter file name>; the
        // third path is the one checked to be absent.
        val files = chapters.take(3).map { File(CacheFiles.bookCacheRoot, "book_cache/${book.folderName}/${it.getFileName()}") }
        // Waits until both files have content before their bytes are compared.
        idleUntil { files.take(2).all { it.length() > 0 } }
        chapters.take(2).zip(files).forEach { (chapter, file) ->
            assertArrayEquals(URL(chapter.resourceUrl).readBytes(), file.readBytes())
        }
        assertTrue(!files[2].exists())

        // The player plays the cached file without asking the server for the chapter's link.
        FreeListenTime.setRemainingTime(60_000L)
        PlayManage.status = 0
        PlayManage.bookInfo = book
        PlayManage.upDurChapter(book)
        PlayManage.play(app)
        val player = Robolectric.buildService(BookPlayService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // Each check idles the main looper for 10 ms, so the service's posted work can run.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); PlayManage.status == 1 }
        // The audio URL is the local file path, not a server link.
        assertEquals(files[0].path, BookPlayService.audioUrl)
        assertEquals(1, PlayManage.status)
        // The player is destroyed before the book is deleted.
        player.destroy()

        // A book taken off the shelf loses its cached chapters when the cache is cleaned.
        appDb.bookDao().delete(book)
        BookCacheCleaner.run()
        assertTrue(files.none { it.exists() })
    }
}
