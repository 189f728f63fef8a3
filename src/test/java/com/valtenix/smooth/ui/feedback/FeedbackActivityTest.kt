/*
 * Checks the feedback form. With a stored user and the suggest type chosen, a text padded with
 * spaces is submitted. The activity must finish with the success toast, and the feed list must
 * then show the entry as the type prefix followed by the trimmed text. Blank input must give the
 * not-empty toast and leave the form open.
 */
package com.valtenix.smooth.ui.feedback

import android.os.Looper
import com.valtenix.smooth.ui.storeUser
import com.valtenix.smooth.R
import com.valtenix.smooth.model.resp.FeedResp
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.ui.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.TestServer

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    @Test
    fun sentFeedbackShowsInTheFeedList() {
        TestServer.server
        // Clearing users first leaves 88 as the only stored user.
        appDb.userDao().deleteAll()
        storeUser(88L)
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        feedback.binding.typeGroup.check(R.id.suggest)
        // The spaces are expected to be trimmed, so " more books " comes back as more books after
        // the prefix.
        feedback.binding.etContent.setText(" more books ")
        feedback.binding.submitButton.performClick()
        idleUntil { feedback.isFinishing }
        assertEquals(feedback.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast())
        val list = Robolectric.buildActivity(FeedListActivity::class.java).setup().get()
        idleUntil { list.adapter.data.isNotEmpty() }
        assertEquals(listOf("建议:more books"), list.adapter.data.map { (it as FeedResp).content })
    }

    @Test
    fun blankFeedbackIsRefused() {
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        feedback.binding.etContent.setText("   ")
        feedback.binding.submitButton.performClick()
        // A single idle is enough for the refusal, and the form must still be open afterwards.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(feedback.getString(R.string.feedback_not_empty), ShadowToast.getTextOfLatestToast())
        assertFalse(feedback.isFinishing)
    }
}
