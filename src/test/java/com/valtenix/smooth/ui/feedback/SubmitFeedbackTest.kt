package com.valtenix.smooth.ui.feedback

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.valtenix.smooth.network.repository.FetchFeed
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.User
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
        appDb.userDao().insert(
            User(77L, "u", 0, "u@x", "", "tok", null, "", 1, null, "Ann", null, "android", "", "", "google", 0, null, 1, null, null, 0)
        )
        val viewModel = FeedbackViewModel(ApplicationProvider.getApplicationContext<Application>())
        viewModel.content = "建议:"
        SubmitFeedbackCoroutine(viewModel, "more books")()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.submitSuccess.value)
        assertEquals(listOf("建议:more books"), FetchFeed(1, 10, 77L, viewModel.repository)().map { it.content })
    }
}
