package com.valtenix.smooth.ui.book

import android.preference.PreferenceManager
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.room.entities.ReadRecord
import com.valtenix.smooth.ui.HomeActivity
import com.valtenix.smooth.ui.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookshelfFragment2Test {
    private fun shelf(): BookshelfFragment {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        return home.fragments[1] as BookshelfFragment
    }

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
}
