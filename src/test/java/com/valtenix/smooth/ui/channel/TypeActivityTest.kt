/*
 * Opens TypeActivity while getAllChannelAndBook fails, then taps the error view. The reloaded list
 * must have one row per channel with ids 1 to 3, the first row holding books 101 to 103, and no
 * row with more than three books.
 */
package com.valtenix.smooth.ui.channel

import com.valtenix.smooth.model.resp.ThreeBookRespItem
import com.valtenix.smooth.ui.idleUntil
import com.valtenix.smooth.ui.openWhileFailing
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TypeActivityTest {
    @Test
    fun aFailedLoadShowsTheErrorViewWhoseTapListsEachChannelWithItsFirstBooks() {
        val activity = openWhileFailing("api/book/getAllChannelAndBook", { it.adapter }) {
            Robolectric.buildActivity(TypeActivity::class.java).setup().get()
        }
        // The failure was cleared when openWhileFailing returned, so this tap reloads
        // successfully.
        activity.adapter.emptyLayout!!.getChildAt(0).performClick()
        idleUntil { activity.adapter.data.isNotEmpty() }
        val rows = activity.adapter.data.map { it as ThreeBookRespItem }
        assertEquals(listOf("1", "2", "3"), rows.map { it.bookChannelId })
        assertEquals(listOf(101L, 102L, 103L), rows[0].bookList.map { it.bookId })
        assertTrue(rows.all { it.bookList.size <= 3 })
    }
}
