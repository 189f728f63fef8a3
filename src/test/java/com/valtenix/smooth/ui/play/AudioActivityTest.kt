package com.valtenix.smooth.ui.play

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.valtenix.smooth.AdLoadCallback
import com.valtenix.smooth.RewardAdManager
import com.valtenix.smooth.model.PlayManage
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.ui.idleUntil
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.source.BookRemoteSource
import com.valtenix.smooth.utils.FreeListenTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.TestServer

@RunWith(RobolectricTestRunner::class)
class AudioActivityTest {
    @Before
    fun saveBook() = runBlocking {
        TestServer.server
        // A book another test left as the playing one would be taken as already loaded.
        PlayManage.bookInfo = null
        val book = BookInfo(bookUrl = "101", name = "西游记")
        appDb.bookDao().insert(book)
        appDb.chapterDao().insertChapters(*BookRemoteSource().loadChapters(book).toTypedArray())
    }

    private var controller: ActivityController<AudioActivity>? = null

    @After
    fun close() {
        controller?.destroy()
    }

    private fun launch(): AudioActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), AudioActivity::class.java)
            .putExtra("bookUrl", "101")
        controller = Robolectric.buildActivity(AudioActivity::class.java, intent).setup()
        return controller!!.get()
    }

    @Test
    fun launchedForABookItShowsItsTitle() {
        val activity = launch()
        idleUntil { activity.binding.tvTitle.text.toString() == "西游记" }
        assertEquals("西游记", activity.binding.tvTitle.text.toString())
    }

    @Test
    fun aFiredRewardAddsAnHourOnceAndASecondRewardTheSameDayAddsAnother() {
        val activity = launch()
        FreeListenTime.setRemainingTime(0)
        val manager = RewardAdManager.getInstance(activity)
        // The ad SDK stand-in never fills: the test hands the code's load callback an ad that rewards when shown.
        val ad = object : RewardedAd() {
            override fun show(activity: Activity, listener: OnUserEarnedRewardListener) =
                listener.onUserEarnedReward(object : RewardItem { override fun getAmount() = 1; override fun getType() = "reward" })
        }
        AdLoadCallback(manager, true).onAdLoaded(ad)
        activity.showRewardAd()
        assertEquals(3_600_000L, FreeListenTime.getRemainingTime())
        activity.showRewardAd()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3_600_000L, FreeListenTime.getRemainingTime())

        AdLoadCallback(manager, true).onAdLoaded(ad)
        activity.showRewardAd()
        assertEquals(7_200_000L, FreeListenTime.getRemainingTime())
        assertEquals(2, FreeListenTime.getAdCount())
    }
}
