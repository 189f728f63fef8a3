/*
 * Presses back on the home screen, expects exactly one ExitAppDialog fragment, clicks its action
 * text and expects the home activity to be finishing.
 */
package com.valtenix.smooth.dialog

import android.os.Looper
import com.valtenix.smooth.ui.HomeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExitAppDialogTest {
    @Test
    fun backShowsTheExitDialogAndItsExitFinishesHome() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.onBackPressedDispatcher.onBackPressed()
        // Idling runs the fragment transaction that shows the dialog before the fragment list is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<ExitAppDialog>().single()
        dialog.binding.actionText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.isFinishing)
    }
}
