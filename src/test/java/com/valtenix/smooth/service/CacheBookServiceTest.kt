package com.valtenix.smooth.service

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.valtenix.smooth.config.CacheFiles
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.source.BookRemoteSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.TestServer
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class CacheBookServiceTest {
    @Test
    fun cachingTwoChaptersLeavesTheirServedFiles() = runBlocking {
        TestServer.server
        val book = BookInfo(bookUrl = "101", name = "西游记")
        val chapters = BookRemoteSource().loadChapters(book)
        appDb.bookDao().insert(book)
        appDb.chapterDao().insertChapters(*chapters.toTypedArray())
        val intent = Intent(ApplicationProvider.getApplicationContext(), CacheBookService::class.java)
            .setAction("start").putExtra("bookUrl", "101").putExtra("start", 0).putExtra("end", 1)
        Robolectric.buildService(CacheBookService::class.java, intent).create().startCommand(0, 1)

        val files = chapters.take(3).map { File(CacheFiles.bookCacheRoot, "book_cache/${book.folderName}/${it.getFileName()}") }
        val end = System.currentTimeMillis() + 15_000
        while (!files.take(2).all { it.length() > 0 } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        chapters.take(2).zip(files).forEach { (chapter, file) ->
            assertArrayEquals(URL(chapter.resourceUrl).readBytes(), file.readBytes())
        }
        assertTrue(!files[2].exists())
    }
}
