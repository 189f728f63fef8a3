/*
 * Tests FindFragment, the first of HomeActivity's fragments, against TestServer. It checks the
 * sections in its adapter and their content, where taps lead, recovery after a failed home load,
 * and the mini-player's play view. Each test builds a fresh HomeActivity and reaches the fragment
 * through find(). The mini-player test seeds the shelf and shares PlayManage.bookInfo with
 * AudioActivity, and it clears that field in finally so later tests start with nothing playing.
 */
package com.valtenix.smooth.ui.recommend

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valtenix.smooth.R
import com.valtenix.smooth.model.PlayManage
import com.valtenix.smooth.model.resp.BannerEntity
import com.valtenix.smooth.model.resp.HotEntity
import com.valtenix.smooth.model.resp.LikeEntity
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.ui.HomeActivity
import com.valtenix.smooth.ui.channel.TypeActivity
import com.valtenix.smooth.ui.detail.BookDetailActivity
import com.valtenix.smooth.ui.rank.MyRankActivity
import com.valtenix.smooth.ui.idleUntil
import com.valtenix.smooth.ui.openWhileFailing
import com.valtenix.smooth.ui.play.AudioActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.TestServer

@RunWith(RobolectricTestRunner::class)
class FindFragmentTest {
    /**
     * Casts index 0 of home.fragments to FindFragment; the cast throws if another fragment sits
     * there.
     */
    private fun find(home: HomeActivity) = home.fragments[0] as FindFragment

    @Test
    fun discoverTabShowsTheHomeSectionsOfTheServer() {
        TestServer.server
        val find = find(Robolectric.buildActivity(HomeActivity::class.java).setup().get())
        // Sections appear only after the load, so the presence of a LikeEntity marks that the data
        // has arrived.
        idleUntil { find.adapter.data.any { it is LikeEntity } }
        // The banner section is expected at position 0.
        val banner = find.adapter.data[0] as BannerEntity
        assertEquals(listOf(101L, 102L, 103L), banner.banners.map { it.bookId })
        val like = find.adapter.data.filterIsInstance<LikeEntity>().single()
        assertEquals(listOf("西游记", "三国演义"), like.likeRanks.take(2).map { it.bookName })
        assertEquals(101L, find.adapter.data.filterIsInstance<HotEntity>().single().hotRanks.first().bookId)
    }

    @Test
    fun aBookTapOpensItsDetailAndTheSectionAndCategoryButtonsTheirLists() {
        TestServer.server
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val list = find(home).binding.recyclerView
        // Looked up on each call, since the view holder at position 1, the section holding
        // rlv_hot, can be rebound or not yet laid out.
        fun like() = list.findViewHolderForAdapterPosition(1)?.itemView
        // The nested list fills after layout, so the test waits until it has a child.
        idleUntil { (like()?.findViewById<RecyclerView>(R.id.rlv_hot)?.childCount ?: 0) > 0 }
        like()!!.findViewById<RecyclerView>(R.id.rlv_hot)!!.getChildAt(0).performClick()
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, detail.component!!.className)
        // The detail intent carries the book id as the string 101.
        assertEquals("101", detail.getStringExtra("bookId"))
        like()!!.findViewById<View>(R.id.tv_more)!!.performClick()
        val rank = shadowOf(home).nextStartedActivity
        assertEquals(MyRankActivity::class.java.name, rank.component!!.className)
        // tv_more opens the rank list with rankType 5.
        assertEquals(5, rank.getIntExtra("rankType", 0))
        find(home).binding.titleBar.findViewById<View>(R.id.iv_type)!!.performClick()
        assertEquals(TypeActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFailedLoadShowsTheErrorViewWhoseTapLoadsTheSections() {
        val find = openWhileFailing("api/book/bookHome", { it.adapter }) {
            find(Robolectric.buildActivity(HomeActivity::class.java).setup().get())
        }
        val error = find.adapter.emptyLayout!!.getChildAt(0)
        // With no data loaded, the single item counted is the empty layout holding the error view.
        assertEquals(1, find.adapter.itemCount)
        error.performClick()
        idleUntil { find.adapter.data.any { it is LikeEntity } }
        assertTrue(find.adapter.data[0] is BannerEntity)
    }

    @Test
    fun theMiniPlayerShowsTheBookPlayedWhileHomeIsOpenAndAfterARestartTheLastOneListenedTo() {
        TestServer.server
        PlayManage.bookInfo = null
        // An empty shelf means only the two books below decide what the mini-player shows.
        appDb.bookDao().deleteAll()
        // Shelved first and listened to last until now; it has no cover, so the mini-player keeps its play icon.
        appDb.bookDao().insert(BookInfo(bookUrl = "103", name = "红楼梦", type = 1, durChapterTime = 2))
        appDb.bookDao().insert(BookInfo(bookUrl = "101", name = "西游记", type = 1, durChapterTime = 1, coverUrl = "${TestServer.server.baseUrl}cover/101.png"))
        try {
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(find(home).binding.playView.hidePlayIcon)
            val intent = Intent(home, AudioActivity::class.java).putExtra("bookUrl", "101")
            val player = Robolectric.buildActivity(AudioActivity::class.java, intent).setup()
            // Opening book 101, which has a cover, makes it the playing book, and the mini-player
            // then hides its play icon.
            idleUntil { find(home).binding.playView.hidePlayIcon }
            player.destroy()
            assertOpensThePlayerOf101(home)
            // The app starts again with nothing playing.
            PlayManage.bookInfo = null
            // A new HomeActivity with PlayManage cleared must still pick book 101.
            val next = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            idleUntil { find(next).binding.playView.hidePlayIcon }
            assertOpensThePlayerOf101(next)
        } finally {
            // Runs even when an assertion fails, so a playing book does not carry into other
            // tests.
            PlayManage.bookInfo = null
        }
    }

    private fun assertOpensThePlayerOf101(home: HomeActivity) {
        assertTrue(find(home).binding.playView.hidePlayIcon)
        find(home).binding.playView.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(AudioActivity::class.java.name, next.component!!.className)
        assertEquals("101", next.getStringExtra("bookUrl"))
    }
}
