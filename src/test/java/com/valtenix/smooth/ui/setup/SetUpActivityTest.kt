package com.valtenix.smooth.ui.setup

import android.view.View
import com.valtenix.smooth.R
import com.valtenix.smooth.config.PushPreferenceListener
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.User
import config.ConstantBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SetUpActivityTest {
    @Test
    fun logOutRemovesTheStoredUser() {
        appDb.userDao().insert(User(6L, "u", 0, "u@x", "", "tok-6", null, "", 1, null, "Ann", null, "android", "", "", "google", 0, null, 1, null, null, 0))
        val activity = Robolectric.buildActivity(SetUpActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.ll_logout)!!.performClick()
        assertEquals(0, appDb.userDao().getAll().size)
        assertNull(ConstantBase.currentUser)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePushRowTurnsPushOffOrOnAndTheSwitchFollows() {
        val activity = Robolectric.buildActivity(SetUpActivity::class.java).setup().get()
        val before = PushPreferenceListener.isPushEnabled()
        activity.binding.llPush.performClick()
        assertEquals(!before to !before, PushPreferenceListener.isPushEnabled() to activity.binding.sbPush.isChecked)
    }
}
