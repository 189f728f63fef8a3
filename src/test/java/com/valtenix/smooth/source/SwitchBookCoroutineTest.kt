/*
 * Runs SwitchBookCoroutine with a replacement book and its two chapters, then reads the database.
 * The old book row must be gone, none of its chapters may remain, and the new chapters must be
 * stored under the new url in index order.
 */
package com.valtenix.smooth.source

import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.BookInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SwitchBookCoroutineTest {

    @Test
    fun switchReplacesTheOldBookAndItsChapters() {
        val old = BookInfo(bookUrl = "old", origin = "https://a", name = "n", author = "x")
        appDb.bookDao().insert(old)
        appDb.chapterDao().insertChapters(BookChapter(url = "o0", bookUrl = "old", isVip = false))
        // The name and author match the old book while the url and origin differ, so the
        // assertions tell the two rows apart only by url.
        val switched = BookInfo(bookUrl = "new", origin = "https://b", name = "n", author = "x")
        val chapters = listOf(BookChapter(url = "n0", bookUrl = "new", isVip = false), BookChapter(url = "n1", bookUrl = "new", index = 1, isVip = false))

        SwitchBookCoroutine(switched, chapters, old).run()

        assertNull(appDb.bookDao().getBook("old"))
        assertEquals(0, appDb.chapterDao().countChapters("old"))
        assertEquals(listOf("n0", "n1"), appDb.chapterDao().getChapters("new").map { it.url })
    }
}
