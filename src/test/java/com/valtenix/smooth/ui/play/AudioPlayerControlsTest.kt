package com.valtenix.smooth.ui.play

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.valtenix.smooth.model.PlayManage
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.ui.chapter.ChapterActivity
import com.valtenix.smooth.ui.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.TestServer

@RunWith(RobolectricTestRunner::class)
class AudioPlayerControlsTest {
    @Test
    fun aChapterPickedInTheChapterListIsPlayed() {
        TestServer.server
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        appDb.bookDao().insert(BookInfo(bookUrl = "104", name = "水浒传", totalChapterNum = 3))
        appDb.chapterDao().insertChapters(*(0..2).map { BookChapter(bookUrl = "104", url = "c$it", title = "水浒传 第${it + 1}集", index = it, isVip = false) }.toTypedArray())
        val intent = Intent(app, AudioActivity::class.java).putExtra("bookUrl", "104")
        val activity = Robolectric.buildActivity(AudioActivity::class.java, intent).setup().get()
        idleUntil { PlayManage.bookInfo?.bookUrl == "104" }
        // What the chapter-list view's handler (AudioActivityClickHandler index 13) calls.
        activity.chapterLauncher.launch("104")
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ChapterActivity::class.java.name to "104", picker.intent.component!!.className to picker.intent.getStringExtra("bookUrl"))
        while (shadowOf(app).nextStartedService != null) Unit
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("index", 2))
        assertEquals(2, PlayManage.bookInfo!!.durChapterIndex)
        assertEquals("水浒传 第3集", PlayManage.durChapter?.title)
        assertEquals("play", shadowOf(app).nextStartedService.action)
    }
}
