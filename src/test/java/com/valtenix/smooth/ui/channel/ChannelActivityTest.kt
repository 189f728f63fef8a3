/*
 * Opens ChannelActivity for channel id 1 and checks its paged list against the test server. The
 * first test waits for page one and expects five book ids in server order. It then triggers load
 * more and waits for LoadMoreStatus.End, with the data size unchanged. The second test opens the
 * screen while getBookByChannel fails, so the adapter shows its error view, and taps that view to
 * load the five books.
 */
package com.valtenix.smooth.ui.channel

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.valtenix.smooth.model.resp.BookListResp
import com.valtenix.smooth.ui.idleUntil
import com.valtenix.smooth.ui.openWhileFailing
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.TestServer

@RunWith(RobolectricTestRunner::class)
class ChannelActivityTest {
    private fun launch(): ChannelActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ChannelActivity::class.java)
            .putExtra("channelId", "1").putExtra("rankName", "小说")
        return Robolectric.buildActivity(ChannelActivity::class.java, intent).setup().get()
    }

    @Test
    fun channelBooksLoadThenLoadMoreEndsTheList() {
        TestServer.server
        val activity = launch()
        idleUntil { activity.adapter.data.isNotEmpty() }
        assertEquals(listOf(101L, 102L, 103L, 109L, 111L), activity.adapter.data.map { (it as BookListResp).bookId })

        // Page 2 of this channel is empty, so loading more ends the list.
        activity.adapter.loadMoreModule.loadMoreToLoading()
        idleUntil { activity.adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        assertEquals(LoadMoreStatus.End, activity.adapter.loadMoreModule.loadMoreStatus)
        // Reaching End adds no rows: the size stays at the five from page one.
        assertEquals(5, activity.adapter.data.size)
    }

    @Test
    fun aFailedFirstPageShowsTheErrorViewWhoseTapLoadsAgain() {
        // openWhileFailing clears the failing paths before it returns, so the later tap on the
        // error view reaches a working server.
        val activity = openWhileFailing("api/book/getBookByChannel", { it.adapter }) { launch() }
        assertEquals(0, activity.adapter.data.size)
        activity.adapter.emptyLayout!!.getChildAt(0).performClick()
        idleUntil { activity.adapter.data.isNotEmpty() }
        assertEquals(5, activity.adapter.data.size)
    }
}
