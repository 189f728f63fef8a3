/*
 * Seeds two books, opens the tidy screen, selects all and deletes, then checks the delete button's
 * state and label and that both the database and the list end up empty.
 */
package com.valtenix.smooth.ui.tidy

import android.widget.TextView
import com.valtenix.smooth.R
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.BookInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TidyBookActivityTest {
    @Test
    fun selectAllThenDeleteRemovesTheBooks() {
        appDb.bookDao().deleteAll()
        appDb.bookDao().insert(BookInfo(bookUrl = "b1", name = "A"), BookInfo(bookUrl = "b2", name = "B"))
        val activity = Robolectric.buildActivity(TidyBookActivity::class.java).setup().get()
        val del = activity.findViewById<TextView>(R.id.tv_del)!!
        // With nothing selected, the delete button starts disabled.
        assertEquals(false, del.isEnabled)
        activity.findViewById<TextView>(R.id.tv_select_all)!!.performClick()
        // The label carries the selection count, here 2 for both seeded books.
        assertEquals(activity.getString(R.string.organize_delete_count, 2), del.text.toString())
        del.performClick()
        // This is checked straight after the click with no idling, so the delete must finish
        // before performClick returns.
        assertEquals(0, appDb.bookDao().getAll().size)
        assertEquals(0, activity.adapter.itemCount)
    }
}
