/*
 * Runs ApiRepository calls against the test server and checks search, book detail, paging of books
 * and chapters, and the feedback round trip.
 */
package com.valtenix.smooth.network.repository

import com.valtenix.smooth.network.api.ApiException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.TestServer

@RunWith(RobolectricTestRunner::class)
class ApiRepositoryTest {
    /**
     * Not shared between tests, because JUnit builds a new instance for each one.
     */
    private val repository = ApiRepository()

    @Before
    fun startServer() {
        // Only initializes the test server.
        TestServer.server
    }

    @Test
    fun searchSendsTheKeyInSimplifiedChinese() = runBlocking {
        // The key is given in traditional characters, and the hit comes back as the book in
        // simplified ones.
        val result = repository.searchBooks("西遊", 1, 10)
        assertEquals(1, result.count)
        assertEquals("西游记", result.bookList[0].bookName)
    }

    @Test
    fun bookDetailOfAnUnknownBookThrowsTheServersCode() = runBlocking {
        assertEquals("史记", repository.getBookInfo("104").bookName)
        val e = assertThrows(ApiException::class.java) { runBlocking { repository.getBookInfo("999") } }
        assertEquals(404, e.code)
    }

    @Test
    fun pagesFollowPageNumAndPageSize() = runBlocking {
        assertEquals(listOf(101L, 102L), repository.getBookList("1", 1, 2).map { it.bookId })
        // Page 2 with size 2 skips the first two books, 101 and 102.
        assertEquals(listOf(103L, 109L), repository.getBookList("1", 2, 2).map { it.bookId })
        val chapters = FetchChapterPage("101", 2, 5, repository)()
        assertEquals(12, chapters.count)
        // Chapter indices start at 1, so page 2 of size 5 over 12 chapters holds indices 6 to 10.
        assertEquals(listOf(6, 7, 8, 9, 10), chapters.chapterList.map { it.chapterIndex })
    }

    @Test
    fun submittedFeedbackIsListedForItsUser() = runBlocking {
        repository.submitComment("没有声音", 1, 42L)
        // The comment posted for user 42 comes back in that user's feedback list.
        assertEquals(listOf("没有声音"), FetchFeed(1, 10, 42L, repository)().map { it.content })
    }
}
