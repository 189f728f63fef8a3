/*
 * Checks the Mine tab of HomeActivity; mine builds Home, idles once and returns it together with
 * fragments[2]. Without a stored user, the nickname shows the login prompt and the head opens
 * LoginActivity. With a user stored from the server's Login response, each tools row is clicked in
 * order through the adapter's own listener. Each click is mapped to what it opened: a started
 * activity's class, an intent action, or a RateDialog shown as a child fragment. The settings and
 * VIP rows are then tapped directly.
 */
package com.valtenix.smooth.ui.my

import android.content.Intent
import android.os.Looper
import com.valtenix.smooth.R
import com.valtenix.smooth.dialog.RateDialog
import com.valtenix.smooth.model.resp.LoginReq
import com.valtenix.smooth.network.repository.Login
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.ui.HomeActivity
import com.valtenix.smooth.ui.feedback.FeedListActivity
import com.valtenix.smooth.ui.feedback.FeedbackActivity
import com.valtenix.smooth.ui.login.LoginActivity
import com.valtenix.smooth.ui.secret.SecretActivity
import com.valtenix.smooth.ui.setup.SetUpActivity
import com.valtenix.smooth.ui.vip.OrderActivity
import com.valtenix.smooth.ui.vip.VipShopActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.TestServer

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    private fun mine(): Pair<HomeActivity, MineFragment> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return home to home.fragments[2] as MineFragment
    }

    @Test
    fun withoutAUserMineShowsTheLoginPromptAndTheHeadOpensLogin() {
        appDb.userDao().deleteAll()
        val (home, mine) = mine()
        assertEquals(home.getString(R.string.click_login), mine.binding.tvNickName.text.toString())
        mine.binding.ivHead.performClick()
        val next: Intent = shadowOf(home).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun eachToolRowSettingsAndVipOpenTheirScreens() {
        TestServer.server
        appDb.userDao().deleteAll()
        // The stored user is the one the server returns for this request.
        appDb.userDao().insert(runBlocking { Login(LoginReq("Ann", "", "g-8", "", 1, "ann@x", null, "g-8", "id-token-8", 1))().user })
        val (home, mine) = mine()
        // Takes and consumes the next started activity; an intent with no component, such as a
        // chooser, yields its action instead.
        fun opened(): String? = shadowOf(home).nextStartedActivity?.let { it.component?.className ?: it.action }
        val rows = (0 until mine.toolsAdapter.itemCount).map { i ->
            mine.toolsAdapter.getOnItemClickListener()!!.onItemClick(mine.toolsAdapter, mine.binding.rvTools, i)
            shadowOf(Looper.getMainLooper()).idle()
            // A row that starts nothing must have shown exactly one RateDialog, since single()
            // throws otherwise.
            opened() ?: mine.childFragmentManager.fragments.filterIsInstance<RateDialog>().single().javaClass.name
        }
        val screens = listOf(OrderActivity::class.java, FeedListActivity::class.java, RateDialog::class.java, FeedbackActivity::class.java,
            SecretActivity::class.java, AboutActivity::class.java).map { it.name } + Intent.ACTION_CHOOSER
        assertEquals(screens, rows)
        mine.binding.settingLayout.performClick()
        assertEquals(SetUpActivity::class.java.name, opened())
        mine.binding.vipLayout.performClick()
        assertEquals(VipShopActivity::class.java.name, opened())
    }
}
