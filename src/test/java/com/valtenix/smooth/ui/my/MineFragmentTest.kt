package com.valtenix.smooth.ui.my

import android.content.Intent
import android.os.Looper
import com.valtenix.smooth.R
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.ui.HomeActivity
import com.valtenix.smooth.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
}
