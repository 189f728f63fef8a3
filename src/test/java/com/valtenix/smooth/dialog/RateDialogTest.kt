package com.valtenix.smooth.dialog

import android.content.Intent
import android.os.Looper
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.User
import com.valtenix.smooth.ui.feedback.FeedbackActivity
import com.valtenix.smooth.ui.my.AboutActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RateDialogTest {
    @Test
    fun aLowRatingOpensFeedbackAndAHighOneTheStorePage() {
        appDb.userDao().insert(User(5L, "u", 0, "u@x", "", "tok-5", null, "", 1, null, "Ann", null, "android", "", "", "google", 0, null, 1, null, null, 0))
        val host = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        fun rate(stars: Float): Intent {
            val dialog = RateDialog()
            dialog.show(host.supportFragmentManager, "rate")
            shadowOf(Looper.getMainLooper()).idle()
            dialog.binding.ratingBar.rating = stars
            dialog.binding.submitButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(host).nextStartedActivity
        }
        assertEquals(FeedbackActivity::class.java.name, rate(2f).component!!.className)
        val store = rate(5f)
        assertEquals(Intent.ACTION_VIEW to "market://details?id=${host.packageName}", store.action to store.dataString)
    }
}
