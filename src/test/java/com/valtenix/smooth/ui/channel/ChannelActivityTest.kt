package com.valtenix.smooth.ui.channel

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.valtenix.smooth.model.resp.BookListResp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.TestServer

@RunWith(RobolectricTestRunner::class)
class ChannelActivityTest {
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun channelBooksLoadThenLoadMoreEndsTheList() {
        TestServer.server
        val intent = Intent(ApplicationProvider.getApplicationContext(), ChannelActivity::class.java)
            .putExtra("channelId", "1").putExtra("rankName", "小说")
        val activity = Robolectric.buildActivity(ChannelActivity::class.java, intent).setup().get()
        waitFor { activity.adapter.data.isNotEmpty() }
        assertEquals(listOf(101L, 102L, 103L, 109L, 111L), activity.adapter.data.map { (it as BookListResp).bookId })

        // Page 2 of this channel is empty, so loading more ends the list.
        activity.adapter.loadMoreModule.loadMoreToLoading()
        waitFor { activity.adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        assertEquals(LoadMoreStatus.End, activity.adapter.loadMoreModule.loadMoreStatus)
        assertEquals(5, activity.adapter.data.size)
    }
}
