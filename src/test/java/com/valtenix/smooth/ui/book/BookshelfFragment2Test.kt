package com.valtenix.smooth.ui.book

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.preference.PreferenceManager
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.valtenix.smooth.R
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.room.entities.ReadRecord
import com.valtenix.smooth.ui.HomeActivity
import com.valtenix.smooth.ui.detail.BookDetailActivity
import com.valtenix.smooth.ui.play.AudioActivity
import com.valtenix.smooth.ui.idleUntil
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
        return home.fragments[1] as BookshelfFragment
    }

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
        idleUntil { books.adapter.data.size == 2 }
        // By default the last read book comes first.
        assertEquals(listOf("西游记", "红楼梦"), books.adapter.data.map { (it as BookInfo).name })
        // Choosing "by name" sorts by pinyin: hong before xi.
        BookshelfSortChange(2, 0, shelf).invoke()
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(shelf.requireContext()).getInt("bookshelfSort", 0))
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
        val record = shelf().fragments[1] as RecordFragment
        idleUntil { record.adapter.data.size == 3 }
        assertEquals(listOf("新", "中", "旧"), record.adapter.data.map { it.bookName })
    }

    @Test
    fun theGridShowsTheSavedBooksInTheChosenSortATapOpensThePlayerALongPressTheDetail() {
        appDb.bookDao().deleteAll()
        appDb.bookDao().insert(BookInfo(bookUrl = "b1", name = "西游记", type = 1, durChapterTime = 2), BookInfo(bookUrl = "b2", name = "红楼梦", type = 1, durChapterTime = 1))
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putInt("bookshelfLayout", 1).putInt("bookshelfSort", 2).commit()
        val shelf = shelf()
        val books = shelf.fragments[0] as BookshelfFragment2
        idleUntil { rows(books).size == 2 }
        assertEquals(3, (books.binding.bookList.layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("红楼梦", "西游记"), rows(books).map { it.findViewById<TextView>(R.id.tv_name)!!.text.toString() })
        rows(books)[1].performLongClick()
        val next = shadowOf(shelf.requireActivity()).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, next.component!!.className)
        assertEquals("b1", next.getStringExtra("bookId"))
        rows(books)[0].performClick()
        val play = shadowOf(shelf.requireActivity()).nextStartedActivity
        assertEquals(AudioActivity::class.java.name, play.component!!.className)
        assertEquals("b2", play.getStringExtra("bookUrl"))
    }

    @Test
    fun checkUpdateMarksABookWhoseServerChapterListGrew() {
        val server = TestServer.server
        appDb.bookDao().deleteAll()
        appDb.chapterDao().deleteAll()
        appDb.bookDao().insert(BookInfo(bookUrl = "108", name = "郭德纲相声集", originName = BookInfo.PLATFORM, totalChapterNum = 4, lastCheckTime = 0))
        appDb.chapterDao().insertChapters(*(0 until 4).map { BookChapter(url = "${108001 + it}", bookUrl = "108", index = it, isVip = false) }.toTypedArray())
        val shelf = shelf()
        val books = shelf.fragments[0] as BookshelfFragment2
        // The check at start finds nothing new.
        idleUntil { appDb.bookDao().getBook("108")!!.lastCheckTime > 0 && books.viewModel.runningUrls.isEmpty() && rows(books).size == 1 }
        val badge = rows(books)[0].findViewById<TextView>(R.id.bv_unread)!!
        fun marked() = (badge.background as GradientDrawable).color?.defaultColor == Color.RED
        assertEquals(false, marked())
        server.addChapters(108, 2)
        try {
            BookshelfMenuAction(shelf, 1).invoke()
            idleUntil { marked() }
        } finally {
            server.addChapters(108, -2)
        }
        assertEquals(true, marked())
        assertEquals("5", badge.text.toString())
        assertEquals(2, appDb.bookDao().getBook("108")!!.lastCheckCount)
    }
}
