/*
 * Checks the Room schema and three DAO queries on a fresh in-memory database.
 */
package com.valtenix.smooth.room

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.room.entities.BookSourceEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * Each test instance gets a new in-memory database, so no rows carry over; main-thread queries
     * are allowed because the tests call the DAOs directly.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun schemaIsTheInstalledVersion10() {
        db.openHelper.readableDatabase.query("SELECT identity_hash FROM room_master_table").use {
            it.moveToFirst()
            // Room stores a hash of the schema, and comparing it with a fixed value fails the test
            // on any schema change.
            assertEquals("f4679c5440515332888547cff74eec22", it.getString(0))
        }
    }

    @Test
    fun chapterRangeIsOrderedAndRemovingTheBookDropsItsChapters() {
        val book = BookInfo(bookUrl = "b1", name = "n")
        db.bookDao().insert(book)
        // The chapters are inserted in descending order, 4 to 0, so the ascending result below
        // comes from the query and not from insertion order.
        db.chapterDao().insertChapters(*(4 downTo 0).map { BookChapter(url = "c$it", bookUrl = "b1", index = it, isVip = false) }.toTypedArray())
        // Both bounds, 1 and 3, are included.
        assertEquals(listOf(1, 2, 3), db.chapterDao().getChapters("b1", 1, 3).map { it.index })
        db.bookDao().delete(book)
        // Deleting the book row leaves no chapters for it.
        assertEquals(0, db.chapterDao().countChapters("b1"))
    }

    @Test
    fun candidateSourcesSkipDisabledAndUnsupported() {
        fun source(url: String, enabled: Boolean, supported: Boolean, order: Int) =
            BookSourceEntity(url, url, bookSourceType = 1, customOrder = order, enabled = enabled, supported = supported, rawJson = "{}")
        db.bookSourceDao().insertBookSources(source("a", true, true, 2), source("b", false, true, 0), source("c", true, false, 0), source("d", true, true, 1))
        // b is disabled and c is unsupported, so only a (order 2) and d (order 1) remain, sorted
        // by customOrder ascending.
        assertEquals(listOf("d", "a"), db.bookSourceDao().getCandidateBookSources().map { it.bookSourceUrl })
    }
}
