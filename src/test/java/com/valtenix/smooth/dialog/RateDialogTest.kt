/*
 * Shows the rate dialog over the About screen twice and checks where each rating sends the user.
 * Two stars start FeedbackActivity, and five stars open the market page for the app's own package.
 */
package com.valtenix.smooth.dialog

import android.content.Intent
import com.valtenix.smooth.ui.storeUser
import android.os.Looper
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
        storeUser(5L)
        val host = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // Each call shows a new dialog and idles so that it is created and its binding exists. It
        // then sets the stars, submits, idles again and returns the next activity the host
        // started.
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
