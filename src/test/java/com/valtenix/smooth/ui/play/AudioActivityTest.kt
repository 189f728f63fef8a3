/*
 * Drives AudioActivity under Robolectric for book 101. saveBook seeds the database with the book
 * and the chapters BookRemoteSource gets from TestServer. Each test then opens the player through
 * launch(), which keeps the ActivityController so close() can destroy it. The reward tests skip
 * real ad loading: reward() hands AdLoadCallback a RewardedAd that grants its reward as soon as it
 * is shown, then clicks the reward button. The tests then read FreeListenTime, the latest toast or
 * dialog, and the panels' visibility. PlayManage, FreeListenTime and the database live for the
 * whole process, so a test resets the parts its numbers depend on.
 */
package com.valtenix.smooth.ui.play

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.valtenix.smooth.R
import com.valtenix.smooth.ui.vip.VipShopActivity
import java.time.Duration
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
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
        // The server is only read here, so that it exists before loadChapters below asks it for
        // the chapter list.
        TestServer.server
        // A book another test left as the playing one would be taken as already loaded.
        PlayManage.bookInfo = null
        val book = BookInfo(bookUrl = "101", name = "西游记")
        appDb.bookDao().insert(book)
        // The spread turns the loaded list into the vararg that insertChapters takes, so the
        // player finds book 101's chapters in the database.
        appDb.chapterDao().insertChapters(*BookRemoteSource().loadChapters(book).toTypedArray())
    }

    /**
     * Stays null until launch() runs, so close() does nothing for a test that never opened the
     * activity.
     */
    private var controller: ActivityController<AudioActivity>? = null

    @After
    fun close() {
        controller?.destroy()
    }

    /**
     * setup() takes the activity through create, start and resume before the controller is stored
     * for teardown and the live activity is returned.
     */
    private fun launch(): AudioActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), AudioActivity::class.java)
            .putExtra("bookUrl", "101")
        controller = Robolectric.buildActivity(AudioActivity::class.java, intent).setup()
        return controller!!.get()
    }

    @Test
    fun launchedForABookItShowsItsTitle() {
        val activity = launch()
        // The title is filled only after the book loads, so the test waits for it rather than
        // reading the view at once.
        idleUntil { activity.binding.tvTitle.text.toString() == "西游记" }
        assertEquals("西游记", activity.binding.tvTitle.text.toString())
    }

    /** Hands the code's load callback an ad that rewards when shown (the ad SDK stand-in never fills), then taps the reward button. */
    private fun reward(activity: AudioActivity) {
        // Calling onAdLoaded directly gives RewardAdManager a ready ad. Its show() skips any UI
        // and calls onUserEarnedReward at once with amount 1, so the click below goes straight
        // down the reward path.
        AdLoadCallback(RewardAdManager.getInstance(activity), true).onAdLoaded(object : RewardedAd() {
            override fun show(activity: Activity, listener: OnUserEarnedRewardListener) =
                listener.onUserEarnedReward(object : RewardItem { override fun getAmount() = 1; override fun getType() = "reward" })
        })
        activity.binding.rewardButton.performClick()
    }

    /**
     * Reads the text of the most recent Toast that Robolectric recorded.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun aFiredRewardAddsAnHourOnceAndASecondRewardTheSameDayAddsAnother() {
        val activity = launch()
        // Starting from zero makes the totals exact: one reward should add 3,600,000 ms, which is
        // one hour.
        FreeListenTime.setRemainingTime(0)
        reward(activity)
        assertEquals(3_600_000L, FreeListenTime.getRemainingTime())
        // Asking to show an ad again without handing over a new one leaves the time at one hour
        // after the looper idles, so a used ad does not pay twice.
        activity.showRewardAd()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3_600_000L, FreeListenTime.getRemainingTime())
        reward(activity)
        // A second reward on the same day adds another hour: 3,600,000 + 3,600,000 = 7,200,000 ms,
        // and the day's ad count reaches 2.
        assertEquals(7_200_000L, FreeListenTime.getRemainingTime())
        assertEquals(2, FreeListenTime.getAdCount())
    }

    @Test
    fun aRewardShowsItsDialogWhoseButtonClosesIt() {
        val activity = launch()
        reward(activity)
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog reports the 60 minutes that one reward adds (3,600,000 ms).
        assertEquals("60分钟", dialog.findViewById<TextView>(R.id.tv_reward_duration)!!.text)
        dialog.findViewById<View>(R.id.bt_sure)!!.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theDaysThirdRewardShowsTheFreeTodayPanelWhichRefusesAnotherVideo() {
        val activity = launch()
        // Three rewards in a row reach the day's third reward, which the panel checks below depend
        // on.
        repeat(3) { reward(activity) }
        val panel = activity.binding.adTodayFreeSetting
        // Comparing pairs checks the label text and the panel's visibility in one assertion.
        assertEquals(activity.getString(R.string.listen_free_today2) to View.VISIBLE, activity.binding.tvFreeTime.text to panel.visibility)
        panel.binding.tvVip.performClick()
        assertEquals(activity.getString(R.string.today_look_video), toast())
        panel.binding.ivClose.performClick()
        // The panel hides in a later looper step, so fake time is moved on one second before GONE
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, panel.visibility)
    }

    @Test
    fun theFreeTimePanelsVideoHasNoFillAndItsVipButtonOpensTheShop() {
        val activity = launch()
        val panel = activity.binding.adPopSetting
        activity.binding.freeTimeButton.performClick()
        assertEquals(View.VISIBLE, panel.visibility)
        // The look button asks for a real ad, which never fills in this setup, so only the
        // no_video_ad toast appears and no time is added.
        panel.binding.tvLook.performClick()
        assertEquals(activity.getString(R.string.no_video_ad) to 0L, toast() to FreeListenTime.getRemainingTime())
        panel.binding.tvVip.performClick()
        // nextStartedActivity removes the intent the VIP button recorded, and its component must
        // be VipShopActivity.
        assertEquals(VipShopActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, panel.visibility)
    }
}
