/*
 * Drives SearchActivity against TestServer by typing into etSearch and firing the IME search
 * action, then reading every TextView under the result pager. texts() walks the view tree depth
 * first, so shown() finds a title whichever page or row holds it. The tests cover a keyword found
 * in two titles, a query in traditional characters, opening a result, blank and empty searches,
 * and the hot terms list.
 */
package com.valtenix.smooth.ui.search

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtenix.smooth.R
import com.valtenix.smooth.ui.detail.BookDetailActivity
import com.valtenix.smooth.ui.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.TestServer

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    /**
     * A TextView counts as a leaf, a ViewGroup adds its children's texts in child order, and any
     * other view adds nothing.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shown(activity: SearchActivity) = texts(activity.binding.vpResult).map { it.text.toString() }

    private fun launch(): SearchActivity {
        TestServer.server
        return Robolectric.buildActivity(SearchActivity::class.java).setup().get()
    }

    private fun search(activity: SearchActivity, word: String) {
        activity.binding.etSearch.setText(word)
        // Fires the editor action directly, as the keyboard's search key does.
        activity.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun aWordInTwoTitlesShowsBothBooksFromTheBackend() {
        val activity = launch()
        search(activity, "史")
        idleUntil { "儒林外史" in shown(activity) && "史记" in shown(activity) }
        // The shown list is the failure message, so a failed run prints what was on screen.
        assertTrue(shown(activity).toString(), "史记" in shown(activity) && "儒林外史" in shown(activity))
    }

    @Test
    fun aTraditionalKeywordFindsTheSimplifiedTitle() {
        val activity = launch()
        search(activity, "紅樓")
        idleUntil { "红楼梦" in shown(activity) }
        assertTrue(shown(activity).toString(), "红楼梦" in shown(activity))
    }

    @Test
    fun clickingAResultOpensItsDetail() {
        val activity = launch()
        search(activity, "史记")
        idleUntil { "史记" in shown(activity) }
        var row: View = texts(activity.binding.vpResult).first { it.text.toString() == "史记" }
        // Climbs from the title's TextView up to the row whose parent is the RecyclerView, because
        // the click is taken on the whole row.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, next.component!!.className)
        // The detail opens for book id 104.
        assertEquals("104", next.getStringExtra("bookId"))
    }

    @Test
    fun aBlankKeywordIsRefused() {
        val activity = launch()
        search(activity, "   ")
        // The blank query still runs a page job. Waiting for it to complete makes sure the checks
        // below see the final state.
        idleUntil { activity.viewModel.pageJob?.isCompleted == true }
        assertFalse(activity.binding.layoutResult.isShown)
        assertTrue(activity.binding.rlvHot.isShown)
        // No result tabs were created.
        assertEquals(0, activity.tabAdapter.value.itemCount)
    }

    @Test
    fun noResultsShowsTheEmptyView() {
        val activity = launch()
        search(activity, "zzz")
        // Waits for the empty view in flState to show its text; the assertion then requires that
        // this is its only text.
        idleUntil { "No books found" in texts(activity.binding.flState).map { it.text.toString() } }
        assertEquals(listOf("No books found"), texts(activity.binding.flState).map { it.text.toString() })
    }

    @Test
    fun hotTermsShowAndTappingOneSearchesIt() {
        val activity = launch()
        val hot = activity.binding.rlvHot
        // Hot terms load after launch, so the test waits until the list has rows.
        idleUntil { hot.childCount > 0 }
        assertEquals(listOf("西游", "三国", "历史"), (0 until 3).map { hot.getChildAt(it).findViewById<TextView>(R.id.tv_label)!!.text.toString() })
        // Tapping the first hot term puts it in etSearch and searches for it.
        hot.getChildAt(0).performClick()
        idleUntil { "西游记" in shown(activity) }
        assertEquals("西游", activity.binding.etSearch.text.toString())
        assertTrue(shown(activity).toString(), "西游记" in shown(activity))
    }
}
