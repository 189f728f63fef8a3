package com.valtenix.smooth.ui.recommend

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valtenix.smooth.R
import com.valtenix.smooth.model.PlayManage
import com.valtenix.smooth.model.resp.BannerEntity
import com.valtenix.smooth.model.resp.LikeEntity
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.ui.HomeActivity
import com.valtenix.smooth.ui.channel.TypeActivity
import com.valtenix.smooth.ui.detail.BookDetailActivity
import com.valtenix.smooth.ui.rank.MyRankActivity
import com.valtenix.smooth.ui.idleUntil
import com.valtenix.smooth.ui.openWhileFailing
import com.valtenix.smooth.ui.play.AudioActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.TestServer

@RunWith(RobolectricTestRunner::class)
class FindFragmentTest {
    private fun find(home: HomeActivity) = home.fragments[0] as FindFragment

    @Test
    fun discoverTabShowsTheHomeSectionsOfTheServer() {
        TestServer.server
        val find = find(Robolectric.buildActivity(HomeActivity::class.java).setup().get())
        idleUntil { find.adapter.data.any { it is LikeEntity } }
        val banner = find.adapter.data[0] as BannerEntity
        assertEquals(listOf(101L, 102L, 103L), banner.banners.map { it.bookId })
        val like = find.adapter.data.filterIsInstance<LikeEntity>().single()
        assertEquals(listOf("西游记", "三国演义"), like.likeRanks.take(2).map { it.bookName })
    }

    @Test
    fun aBookTapOpensItsDetailAndTheSectionAndCategoryButtonsTheirLists() {
        TestServer.server
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val list = find(home).binding.recyclerView
        fun like() = list.findViewHolderForAdapterPosition(1)?.itemView
        idleUntil { (like()?.findViewById<RecyclerView>(R.id.rlv_hot)?.childCount ?: 0) > 0 }
        like()!!.findViewById<RecyclerView>(R.id.rlv_hot)!!.getChildAt(0).performClick()
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("101", detail.getStringExtra("bookId"))
        like()!!.findViewById<View>(R.id.tv_more)!!.performClick()
        val rank = shadowOf(home).nextStartedActivity
        assertEquals(MyRankActivity::class.java.name, rank.component!!.className)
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
        assertEquals(1, find.adapter.itemCount)
        error.performClick()
        idleUntil { find.adapter.data.any { it is LikeEntity } }
        assertTrue(find.adapter.data[0] is BannerEntity)
    }

    @Test
    fun theMiniPlayerShowsThePlayingBooksCoverAndOpensThePlayer() {
        PlayManage.bookInfo = BookInfo(bookUrl = "101", name = "西游记", coverUrl = "${TestServer.server.baseUrl}cover/101.png")
        try {
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            val play = find(home).binding.playView
            idleUntil { play.hidePlayIcon }
            assertTrue(play.hidePlayIcon)
            play.performClick()
            val next = shadowOf(home).nextStartedActivity
            assertEquals(AudioActivity::class.java.name, next.component!!.className)
            assertEquals("101", next.getStringExtra("bookUrl"))
        } finally {
            PlayManage.bookInfo = null
        }
    }
}
