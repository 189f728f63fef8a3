/*
 * Drives the shelf tab of HomeActivity against the database and the test server. shelf builds Home
 * and takes its second fragment, whose own fragments hold the book list and the read-record list.
 * rows reads the RecyclerView's laid-out children. Each test seeds bookDao or readRecordDao, opens
 * the shelf, and idles until the adapter or the list reaches the expected count. It then checks
 * order, layout, clicks and preference writes. toggleOnDetail opens BookDetailActivity for a
 * catalog id and flips whether that book is shelved. The last two tests use it to change the shelf
 * from outside and watch the open list and its update mark follow.
 */
package com.valtenix.smooth.ui.book

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.preference.PreferenceManager
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.valtenix.smooth.R
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.room.entities.ReadRecord
import com.valtenix.smooth.ui.HomeActivity
import com.valtenix.smooth.ui.detail.BookDetailActivity
import com.valtenix.smooth.ui.play.AudioActivity
import com.valtenix.smooth.ui.idleUntil
import com.valtenix.smooth.ui.startFirebase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.TestServer

@RunWith(RobolectricTestRunner::class)
class BookshelfFragment2Test {
    private fun shelf(): BookshelfFragment {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // fragments[1] is the shelf tab; the tests cast its fragments[0] to the book list and its
        // fragments[1] to the history list.
        return home.fragments[1] as BookshelfFragment
    }

    /**
     * Reads attached child views rather than adapter data, so the result is what was actually laid
     * out, in display order.
     */
    private fun rows(books: BookshelfFragment2) = (0 until books.binding.bookList.childCount).map { books.binding.bookList.getChildAt(it) }

    @Test
    fun shelfListsTheSavedBooksInTheChosenSort() {
        appDb.bookDao().deleteAll()
        appDb.bookDao().insert(
            BookInfo(bookUrl = "b1", name = "西游记", durChapterTime = 2),
            BookInfo(bookUrl = "b2", name = "红楼梦", durChapterTime = 1),
        )
        val shelf = shelf()
        val books = shelf.fragments[0] as BookshelfFragment2
        // Books load asynchronously; waiting for both items keeps the order check from running on
        // an empty adapter.
        idleUntil { books.adapter.data.size == 2 }
        // By default the last read book comes first.
        assertEquals(listOf("西游记", "红楼梦"), books.adapter.data.map { (it as BookInfo).name })
        // Choosing "by name" sorts by pinyin: hong before xi.
        BookshelfSortChange(2, 0, shelf).invoke()
        // Sort choice 2 is persisted under bookshelfSort, the same key the grid test writes
        // directly before building the shelf.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(shelf.requireContext()).getInt("bookshelfSort", 0))
        // The wait ends once the first item has changed; the whole list is compared after that.
        idleUntil { (books.adapter.data[0] as BookInfo).name == "红楼梦" }
        assertEquals(listOf("红楼梦", "西游记"), books.adapter.data.map { (it as BookInfo).name })
    }

    @Test
    fun historyListsTheReadRecordsNewestFirst() {
        appDb.readRecordDao().deleteAll()
        appDb.readRecordDao().insert(
            ReadRecord(bookName = "旧", readTime = 1),
            ReadRecord(bookName = "新", readTime = 3),
            ReadRecord(bookName = "中", readTime = 2),
        )
        val shelf = shelf()
        // The click must move the ViewPager to page 1 before the record fragment is read.
        shelf.binding.tabLayout.getChildAt(1).performClick()
        assertEquals(1, shelf.binding.viewPager.currentItem)
        val record = shelf.fragments[1] as RecordFragment
        idleUntil { record.adapter.data.size == 3 }
        // readTime values 3, 2 and 1 belong to 新, 中 and 旧, so newest first gives this order.
        assertEquals(listOf("新", "中", "旧"), record.adapter.data.map { it.bookName })
    }

    @Test
    fun theGridShowsTheSavedBooksInTheChosenSortATapOpensThePlayerALongPressTheDetail() {
        appDb.bookDao().deleteAll()
        appDb.bookDao().insert(BookInfo(bookUrl = "b1", name = "西游记", type = 1, durChapterTime = 2), BookInfo(bookUrl = "b2", name = "红楼梦", type = 1, durChapterTime = 1))
        // Written before the shelf is built, so layout 1 and sort 2 apply from the first load;
        // commit writes synchronously.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putInt("bookshelfLayout", 1).putInt("bookshelfSort", 2).commit()
        val shelf = shelf()
        val books = shelf.fragments[0] as BookshelfFragment2
        idleUntil { rows(books).size == 2 }
        // Layout 1 is expected to give a three-column grid.
        assertEquals(3, (books.binding.bookList.layoutManager as GridLayoutManager).spanCount)
        // Sort 2 orders by name as in the first test, so row 0 is b2 and row 1 is b1.
        assertEquals(listOf("红楼梦", "西游记"), rows(books).map { it.findViewById<TextView>(R.id.tv_name)!!.text.toString() })
        // A long press on row 1 (b1) must start the detail screen with bookId b1, and a tap on row
        // 0 must start the player with bookUrl b2.
        rows(books)[1].performLongClick()
        val next = shadowOf(shelf.requireActivity()).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, next.component!!.className)
        assertEquals("b1", next.getStringExtra("bookId"))
        rows(books)[0].performClick()
        val play = shadowOf(shelf.requireActivity()).nextStartedActivity
        assertEquals(AudioActivity::class.java.name, play.component!!.className)
        assertEquals("b2", play.getStringExtra("bookUrl"))
    }

    /** Taps the shelf button on the detail of catalog book [id] once its chapters have loaded: adds it, or removes it when shelved. */
    private fun toggleOnDetail(id: String, chapters: Int) {
        startFirebase()
        // Reading the current state first lets one helper either add or remove, and fixes which
        // label to expect and which end state to wait for.
        val shelved = appDb.bookDao().getBook(id) != null
        val intent = Intent(RuntimeEnvironment.getApplication(), BookDetailActivity::class.java).putExtra("bookId", id)
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup().get()
        val shown = detail.getString(if (shelved) R.string.collected else R.string.collect)
        // The tap waits for both the chapter count and the expected label, so it lands on a screen
        // that has finished loading.
        idleUntil { detail.viewModel.chapters.value?.size == chapters && detail.binding.tvCollect.text.toString() == shown }
        detail.binding.secondaryButton.performClick()
        // Waits until the row for id has been inserted or deleted, that is until the shelved state
        // has flipped.
        idleUntil { (appDb.bookDao().getBook(id) != null) != shelved }
    }

    @Test
    fun theOpenShelfFollowsABookAddedAndAnotherRemovedOnTheirDetail() {
        // Evaluated only for the initialisation it triggers, before any screen loads.
        TestServer.server
        appDb.bookDao().deleteAll()
        // 106 starts on the shelf; 107 is then added and 106 removed through their detail screens,
        // leaving only 107.
        appDb.bookDao().insert(BookInfo(bookUrl = "106", name = "明朝那些事儿", originName = BookInfo.PLATFORM, type = 1))
        val books = shelf().fragments[0] as BookshelfFragment2
        idleUntil { books.adapter.data.size == 1 }
        // 5 and 7 are the chapter counts this test expects the server to return for these ids, and
        // toggleOnDetail waits for them.
        toggleOnDetail("107", 5)
        toggleOnDetail("106", 7)
        // The list opened before both changes must pick them up without being rebuilt.
        idleUntil { books.adapter.data.map { (it as BookInfo).bookUrl } == listOf("107") }
        assertEquals(listOf("侯宝林相声选"), books.adapter.data.map { (it as BookInfo).name })
    }

    @Test
    fun checkUpdateMarksABookAddedFromItsDetailWhoseServerChapterListGrew() {
        val server = TestServer.server
        appDb.bookDao().deleteAll()
        appDb.chapterDao().deleteAll()
        val shelf = shelf()
        val books = shelf.fragments[0] as BookshelfFragment2
        toggleOnDetail("108", 4)
        idleUntil { rows(books).size == 1 }
        // A red fill on bv_unread is the update mark; the GradientDrawable's color is a
        // ColorStateList, so its defaultColor is compared.
        fun marked() = (rows(books)[0].findViewById<TextView>(R.id.bv_unread)!!.background as GradientDrawable).color?.defaultColor == Color.RED
        assertEquals(false, marked())
        // Adds two chapters to book 108 on the server; finally takes them away again so the server
        // returns to its four chapters.
        server.addChapters(108, 2)
        try {
            // Menu action 1 starts the update check over the shelved books.
            BookshelfMenuAction(shelf, 1).invoke()
            idleUntil { marked() }
        } finally {
            server.addChapters(108, -2)
        }
        assertEquals(true, marked())
        // With 4 chapters stored and 2 added on the server, the badge is expected to read 5 and
        // lastCheckCount to hold 2.
        assertEquals("5", rows(books)[0].findViewById<TextView>(R.id.bv_unread)!!.text.toString())
        assertEquals(2, appDb.bookDao().getBook("108")!!.lastCheckCount)
    }
}
