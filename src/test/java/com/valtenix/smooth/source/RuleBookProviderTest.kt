/*
 * Checks that a chapter of the synced "Site" source resolves to the test server's audio, with the
 * chapter page as Referer. It also provides siteChapter, which builds the book and chapter rows
 * another test stores.
 */
package com.valtenix.smooth.source

import com.dalravik.sourceengine.SourceBook
import com.dalravik.sourceengine.SourceChapter
import com.google.gson.Gson
import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.BookInfo
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.TestServer

@RunWith(RobolectricTestRunner::class)
class RuleBookProviderTest {
    @Test
    fun aSiteChapterResolvesToItsPlayableAudio() = runBlocking {
        val (book, chapter) = siteChapter(101, 2)
        // resolveMedia gets the stored rows, which carry the source book and chapter as JSON in
        // their variable fields.
        val media = BookSourceFactory.getRuleBookProvider().resolveMedia(book, chapter)
        assertEquals("${TestServer.server.baseUrl}audio/101002.wav", media.url)
        // The source's script header names the chapter page the audio link came from.
        assertEquals("${TestServer.server.baseUrl}site/chapter/101002", media.headers["Referer"])
        // Opening the resolved URL shows that the server serves it as WAV audio.
        assertEquals("audio/wav", URL(media.url).openConnection().contentType)
    }

    companion object {
        /** Chapter [index] of catalog book [id] as the "Site" source (synced from the server) stores it. */
        fun siteChapter(id: Long, index: Int): Pair<BookInfo, BookChapter> {
            // The source is served under the test server's site/ path.
            val site = "${TestServer.server.baseUrl}site/"
            // Syncing first registers the source, and getOrThrow fails the caller if the sync
            // failed.
            runBlocking { BookSourceRegistry.sourceManager.value.syncSource(true).getOrThrow() }
            val bookUrl = "${site}book/$id"
            // Chapter urls join the book id and the 1-based index: book 101 with index 2 gives
            // chapter/101002.
            val url = "${site}chapter/${id * 1000 + index}"
            val book = BookInfo(bookUrl = bookUrl, origin = site, originName = "Site", type = 1,
                variable = Gson().toJson(SourceBook(sourceUrl = site, sourceName = "Site", bookUrl = bookUrl)))
            // The stored index is 0-based (index - 1), while the title uses the 1-based number.
            val chapter = BookChapter(url = url, bookUrl = bookUrl, index = index - 1, isVip = false,
                variable = Gson().toJson(SourceChapter(site, bookUrl, index - 1, "第${index}集", url, bookUrl)))
            return book to chapter
        }
    }
}
