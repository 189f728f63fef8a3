/*
 * Opens the chapter picker for a stored three-chapter book whose current index is 1, with a cache
 * file for the third chapter. It checks the color of each row and the choice the picker returns.
 * ChapterActivityResult both builds the launch intent and parses the activity's result, so the
 * test goes through the same pair a caller uses.
 */
package com.valtenix.smooth.ui.chapter

import android.app.Activity
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.valtenix.smooth.config.CacheFiles
import com.valtenix.smooth.R
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.ui.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ChapterActivityTest {
    @Test
    fun pickerMarksTheCurrentAndCachedChaptersAndReturnsTheTappedOne() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val book = BookInfo(bookUrl = "103", name = "红楼梦", author = "曹雪芹", totalChapterNum = 3, durChapterIndex = 1)
        appDb.bookDao().insert(book)
        appDb.chapterDao().insertChapters(*(0..2).map { BookChapter(bookUrl = "103", url = "c$it", title = "红楼梦 第${it + 1}集", index = it, isVip = false) }.toTypedArray())
        // A file named after the third chapter's title, under the book's folder in the cache root,
        // is what the adapter is expected to report as cached.
        File(CacheFiles.bookCacheRoot, "book_cache/${book.folderName}").apply { mkdirs() }.resolve("红楼梦 第3集").writeText("x")
        val contract = ChapterActivityResult()
        val activity = Robolectric.buildActivity(ChapterActivity::class.java, contract.createIntent(context, "103")).setup().get()
        val rows = activity.binding.recyclerView
        // Rows and cached file names load separately, so both are waited for before any color is
        // read.
        idleUntil { rows.childCount == 3 && activity.adapter.cachedFileNames.isNotEmpty() }
        val colors = (0..2).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_chapter_name)!!.currentTextColor }
        // By index: row 0 has the summary color, row 1 (the current index) red, and row 2 (the
        // cached chapter) the primary text color.
        assertEquals(listOf(R.color.tv_text_summary, R.color.md_red_400, R.color.primaryText).map { context.getColor(it) }, colors)
        rows.getChildAt(2).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Tapping row 2 must come back through parseResult as the pair 2 to 0.
        assertEquals(2 to 0, contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent))
    }
}
