/*
 * Opens the tag screen for label 3 while its list request fails. It then retries through the error
 * view, checks the five books of page 1, and checks that an empty page 2 ends paging without
 * adding rows.
 */
package com.valtenix.smooth.ui.tag

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.valtenix.smooth.R
import com.valtenix.smooth.ui.idleUntil
import com.valtenix.smooth.ui.openWhileFailing
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TagActivityTest {
    @Test
    fun tagListShowsTheBooksWithThatLabelAfterAFailedLoadIsRetried() {
        // The first load fails: the error view shows, and a tap on it loads again.
        val intent = Intent(ApplicationProvider.getApplicationContext(), TagActivity::class.java)
            .putExtra("labelId", 3).putExtra("rankName", "幽默")
        val tagAdapter = { activity: TagActivity -> activity.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter as TagBookAdapter }
        // The activity is built inside openWhileFailing, which gets this request path and the
        // adapter lookup, so that the first load meets a failure.
        val activity = openWhileFailing("api/book/getBookLabelList", tagAdapter) {
            Robolectric.buildActivity(TagActivity::class.java, intent).setup().get()
        }
        val adapter = tagAdapter(activity)
        // The error view is the first child of the adapter's empty layout, and tapping it starts
        // the load again.
        adapter.emptyLayout!!.getChildAt(0).performClick()
        idleUntil { adapter.data.isNotEmpty() }
        assertEquals(listOf(107L, 108L, 109L, 111L, 112L), adapter.data.map { it.bookId })
        // Scrolling to the end asks for page 2, which is empty here, so the list ends.
        adapter.loadMoreModule.loadMoreToLoading()
        // End is the status an empty next page leaves; the five rows from page 1 must stay as they
        // were.
        idleUntil { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        assertEquals(LoadMoreStatus.End, adapter.loadMoreModule.loadMoreStatus)
        assertEquals(5, adapter.data.size)
    }
}
