/*
 * Calls SubmitFeedbackCoroutine directly, with the view model's content set to the type prefix. It
 * idles the main looper so that submitSuccess is posted. It then reads user 77's feed from the
 * server through FetchFeed to check that the prefix and the text were sent together.
 */
package com.valtenix.smooth.ui.feedback

import android.app.Application
import com.valtenix.smooth.ui.storeUser
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.valtenix.smooth.network.repository.FetchFeed
import stubs.server.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubmitFeedbackTest {
    @Test
    fun feedbackIsSentWithItsTypePrefixForTheStoredUser() = runBlocking {
        TestServer.server
        storeUser(77L)
        val viewModel = FeedbackViewModel(ApplicationProvider.getApplicationContext<Application>())
        // The prefix lives on the view model and is joined to the text passed to the coroutine.
        viewModel.content = "建议:"
        SubmitFeedbackCoroutine(viewModel, "more books")()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.submitSuccess.value)
        assertEquals(listOf("建议:more books"), FetchFeed(1, 10, 77L, viewModel.repository)().map { it.content })
    }
}
