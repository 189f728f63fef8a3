/*
 * Checks MyRankActivity opened for rank type 5 with the name given in the intent. openWhileFailing
 * launches it while the getBookByRankType request fails, so the adapter shows its error view
 * first. Tapping that view loads again. The test then checks the book ids and their order, the
 * title bar, and that load-more ends the list after an empty second page.
 */
package com.valtenix.smooth.ui.rank

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.hjq.bar.TitleBar
import com.valtenix.smooth.R
import com.valtenix.smooth.model.resp.BookListResp
import com.valtenix.smooth.ui.channel.ChannelItemAdapter
import com.valtenix.smooth.ui.idleUntil
import com.valtenix.smooth.ui.openWhileFailing
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyRankActivityTest {
    @Test
    fun rankListShowsTheRanksBooksByHitsUnderItsNameAfterAFailedLoadIsRetried() {
        // The first load fails: the error view shows, and a tap on it loads again.
        val intent = Intent(ApplicationProvider.getApplicationContext(), MyRankActivity::class.java)
            .putExtra("rankType", 5).putExtra("rankName", "热搜榜")
        // Finds the ChannelItemAdapter behind rlv_rank. It is passed to openWhileFailing and used
        // again after launch.
        val rankAdapter = { activity: MyRankActivity -> activity.findViewById<RecyclerView>(R.id.rlv_rank)!!.adapter as ChannelItemAdapter }
        val activity = openWhileFailing("api/book/getBookByRankType", rankAdapter) {
            Robolectric.buildActivity(MyRankActivity::class.java, intent).setup().get()
        }
        val adapter = rankAdapter(activity)
        // The error view is the first child of the adapter's empty layout, and clicking it starts
        // the retry.
        adapter.emptyLayout!!.getChildAt(0).performClick()
        idleUntil { adapter.data.isNotEmpty() }
        // The three books must come in this order: 101, 104, 107.
        assertEquals(listOf(101L, 104L, 107L), adapter.data.map { (it as BookListResp).bookId })
        assertEquals("热搜榜", activity.findViewById<TitleBar>(R.id.title)!!.title.toString())
        // Scrolling to the end asks for page 2, which is empty here, so the list ends.
        adapter.loadMoreModule.loadMoreToLoading()
        idleUntil { adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        assertEquals(LoadMoreStatus.End, adapter.loadMoreModule.loadMoreStatus)
        // The size stays 3, so the empty second page added no rows.
        assertEquals(3, adapter.data.size)
    }
}
