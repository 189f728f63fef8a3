/*
 * Opens BookDetailActivity for catalog ids served by the test server and checks what it shows and
 * what it starts. open initialises the server, starts Firebase and builds the activity with the
 * bookId extra. texts gathers every TextView string under a view, so tests can find chapter titles
 * and labels without knowing the row layouts. The tests cover the title and first chapters, a
 * label opening TagActivity, adding to and removing from the shelf, and the error state for an
 * unknown id. The last one checks that a chapter tap starts AudioActivity and stores the chapter
 * index.
 */
package com.valtenix.smooth.ui.detail

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.valtenix.smooth.R
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.ui.idleUntil
import com.valtenix.smooth.ui.startFirebase
import com.valtenix.smooth.ui.play.AudioActivity
import com.valtenix.smooth.ui.tag.TagActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.TestServer

// A tall screen, so that the chapter tab below the book's header has room for rows.
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner::class)
class BookDetailActivityTest {
    /**
     * Recurses child by child, so the strings come out in layout order; views that are neither
     * text views nor groups add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun open(bookId: String): BookDetailActivity {
        TestServer.server
        startFirebase()
        val intent = Intent(ApplicationProvider.getApplicationContext(), BookDetailActivity::class.java).putExtra("bookId", bookId)
        return Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup().get()
    }

    private fun chapterRows(activity: BookDetailActivity) = (activity.fragments[0] as ChapterListFragment).binding.chapterList

    @Test
    fun catalogBookShowsItsTitleAndFirstChapters() {
        val activity = open("101")
        // fragments is checked first so that chapterRows does not index an empty list before the
        // screen has set up its fragments.
        idleUntil { activity.fragments.isNotEmpty() && "西游记 第2集" in texts(chapterRows(activity)) }
        assertEquals("西游记", activity.binding.tvName.text.toString())
        // Blank text views inside the rows are dropped before the first two titles are taken.
        assertEquals(listOf("西游记 第1集", "西游记 第2集"), texts(chapterRows(activity)).filter { it.isNotEmpty() }.take(2))
    }

    @Test
    fun aLabelOpensItsTagList() {
        val activity = open("101")
        val labels = activity.binding.labeled
        idleUntil { "#冒险" in texts(labels) }
        (0 until labels.childCount).map { labels.getChildAt(it) }.first { "#冒险" in texts(it) }.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TagActivity::class.java.name, next.component!!.className)
        // The #冒险 label must carry labelId 2 and pass its text without the # as rankName.
        assertEquals(2 to "冒险", next.getIntExtra("labelId", 0) to next.getStringExtra("rankName"))
    }

    @Test
    fun addToShelfThenRemove() {
        // Removes any leftover shelf row for 107, so the first tap adds instead of removing.
        appDb.bookDao().getBook("107")?.let { appDb.bookDao().delete(it) }
        val activity = open("107")
        idleUntil { activity.viewModel.chapters.value?.size == 5 }
        activity.binding.secondaryButton.performClick()
        idleUntil { activity.binding.tvCollect.text.toString() == activity.getString(R.string.collected) }
        assertEquals(activity.getString(R.string.collected), activity.binding.tvCollect.text.toString())
        // Adding also stores the book's 5 chapters under the saved row's bookUrl.
        assertEquals(5, appDb.chapterDao().countChapters(appDb.bookDao().getBook("107")!!.bookUrl))
        activity.binding.secondaryButton.performClick()
        idleUntil { activity.binding.tvCollect.text.toString() == activity.getString(R.string.collect) }
        assertEquals(activity.getString(R.string.collect), activity.binding.tvCollect.text.toString())
        assertNull(appDb.bookDao().getBook("107"))
    }

    @Test
    fun unknownBookShowsTheErrorState() {
        val activity = open("999")
        // Refresh state 2 is the value this test treats as the error state.
        idleUntil { activity.binding.refresh.state == 2 }
        assertEquals(2, activity.binding.refresh.state)
    }

    @Test
    fun tappingAChapterStartsListeningThere() {
        val activity = open("105")
        // More than two rows must be laid out so that row 2 exists to click.
        idleUntil { activity.fragments.isNotEmpty() && chapterRows(activity).childCount > 2 }
        chapterRows(activity).getChildAt(2).performClick()
        // peek leaves the intent in place, so the next line can still take it and assert on it.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AudioActivity::class.java.name, next.component!!.className)
        assertEquals("105", next.getStringExtra("bookUrl"))
        // The tapped row's index, 2, is saved as durChapterIndex of book 105.
        assertEquals(2, appDb.bookDao().getBook("105")!!.durChapterIndex)
    }
}
