package com.valtenix.smooth.ui.recommend

import com.valtenix.smooth.model.resp.BannerEntity
import com.valtenix.smooth.model.resp.LikeEntity
import com.valtenix.smooth.ui.HomeActivity
import com.valtenix.smooth.ui.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.TestServer

@RunWith(RobolectricTestRunner::class)
class FindFragmentTest {
    @Test
    fun discoverTabShowsTheHomeSectionsOfTheServer() {
        TestServer.server
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val find = home.fragments[0] as FindFragment
        idleUntil { find.adapter.data.any { it is LikeEntity } }
        val banner = find.adapter.data[0] as BannerEntity
        assertEquals(listOf(101L, 102L, 103L), banner.banners.map { it.bookId })
        val like = find.adapter.data.filterIsInstance<LikeEntity>().single()
        assertEquals(listOf("西游记", "三国演义"), like.likeRanks.take(2).map { it.bookName })
    }
}
