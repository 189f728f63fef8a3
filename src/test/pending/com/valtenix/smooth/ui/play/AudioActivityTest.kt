package com.valtenix.smooth.ui.play

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.waitFor
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.source.BookRemoteSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import stubs.server.TestServer

@RunWith(RobolectricTestRunner::class)
class AudioActivityTest {
    @Before
    fun saveBook() = runBlocking {
        TestServer.server
        val book = BookInfo(bookUrl = "101", name = "西游记")
        appDb.bookDao().insert(book)
        appDb.chapterDao().insertChapters(*BookRemoteSource().loadChapters(book).toTypedArray())
    }

    private var controller: ActivityController<AudioActivity>? = null

    @After
    fun close() {
        controller?.destroy()
    }

    private fun launch(): AudioActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), AudioActivity::class.java)
            .putExtra("bookUrl", "101")
        controller = Robolectric.buildActivity(AudioActivity::class.java, intent).setup()
        return controller!!.get()
    }

    @Test
    fun launchedForABookItShowsItsTitle() {
        val activity = launch()
        waitFor { activity.binding.tvTitle.text.toString() == "西游记" }
    }
}
