/*
 * Drives the launch path through Robolectric. The splash activity is built from a launcher intent,
 * the main looper is advanced by its splash delay, and the intent it started is replayed into
 * HomeActivity. The first test then selects each bottom-navigation item and checks the pager page
 * and which fragment is resumed and shown. The second adds push-message extras to the launch
 * intent and checks that Home passes the book id on to the detail screen. Both tests read
 * nextStartedActivity only after the looper has been advanced.
 */
package com.valtenix.smooth.ui.splash

import android.content.Intent
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valtenix.smooth.AppOpenAdManager
import com.valtenix.smooth.ConsentManager
import com.valtenix.smooth.MyApp
import com.valtenix.smooth.R
import com.valtenix.smooth.ui.HomeActivity
import com.valtenix.smooth.ui.book.BookshelfFragment
import com.valtenix.smooth.ui.detail.BookDetailActivity
import com.valtenix.smooth.ui.my.MineFragment
import com.valtenix.smooth.ui.recommend.FindFragment
import java.time.Duration
import config.ConstantBase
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
class AdOpenActivityTest {
    @Test
    fun theSplashHandsOverToHomeWhoseNavigationShowsEachOfItsThreeTabs() {
        // Reading the lazy property starts the test backend before the splash activity is built.
        TestServer.server
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(AdOpenActivity::class.java, launch).setup().get()
        // Advancing the main looper by exactly the splash delay lets any handover the splash
        // posted with that delay run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdOpenActivity.SPLASH_DELAY_MS))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        // Ads are on (no VIP) and consent allows them, yet no ad is served: Home shows with no ad over it.
        assertTrue(ConstantBase.adsEnabled() && ConsentManager.getInstance(home).canRequestAds())
        // No ad is on screen and none is loaded, so Home must not start anything over itself, as
        // the next line checks.
        assertFalse(AppOpenAdManager.isShowingAd || AppOpenAdManager.getInstance(home.application as MyApp).isAdAvailable())
        assertEquals(null, shadowOf(home).nextStartedActivity)
        val nav = home.findViewById<BottomNavigationView>(R.id.navigation_view)!!
        val pager = home.findViewById<ViewPager>(R.id.view_pager)!!
        assertEquals(listOf("Discover", "Bookshelf", "Mine"), (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
        val pages = listOf(FindFragment::class.java, BookshelfFragment::class.java, MineFragment::class.java)
        // The loop runs from the last tab to the first. For i = 2 the expected flags are [false,
        // false, true], and all three fragments stay in home.fragments whichever page is selected.
        for (i in 2 downTo 0) {
            nav.selectedItemId = nav.menu.getItem(i).itemId
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(i, pager.currentItem)
            assertEquals(pages, home.fragments.map { it.javaClass })
            // Only the selected fragment may be both resumed and shown; the other two must fail
            // one of these checks.
            assertEquals(listOf(0, 1, 2).map { it == i }, home.fragments.map { it.isResumed && it.view?.isShown == true })
        }
    }

    @Test
    fun aTrayNotificationsTapPassesItsBookThroughHomeToTheDetail() {
        // The extras mirror an FCM data message: a message id, the book to open and the
        // notification type.
        val tap = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .putExtra("google.message_id", "m-2").putExtra("bookId", "104").putExtra("notifyType", "newBook")
        val splash = Robolectric.buildActivity(AdOpenActivity::class.java, tap).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdOpenActivity.SPLASH_DELAY_MS))
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, next.component!!.className)
        assertEquals("104", next.getStringExtra("bookId"))
    }
}
