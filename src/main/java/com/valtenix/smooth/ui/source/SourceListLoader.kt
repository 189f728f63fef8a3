/*
 * Reads every book source from the app database in display order and hands the rows to the
 * adapter. The query, the table name book_sources and a RoomQueryCallable are passed to a_2.g, and
 * its result is passed with the adapter's submitList to l.f.
 */
package com.valtenix.smooth.ui.source

import a.a_2
import androidx.room.t0_2
import app.async.RoomQueryCallable
import com.valtenix.smooth.room.AppDatabase_Impl
import kotlinx.coroutines.flow.l
import com.valtenix.smooth.room.appDb

class SourceListLoader(private val activity: BookSourceManageActivity) {

    suspend fun load() {
        val dao = appDb.bookSourceDao()
        // Rows with the same customOrder fall back to ordering by bookSourceName.
        val query = t0_2.d(0,
            "SELECT `book_sources`.`bookSourceUrl` AS `bookSourceUrl`, `book_sources`.`bookSourceName` AS `bookSourceName`, `book_sources`.`bookSourceGroup` AS `bookSourceGroup`, `book_sources`.`bookSourceType` AS `bookSourceType`, `book_sources`.`customOrder` AS `customOrder`, `book_sources`.`enabled` AS `enabled`, `book_sources`.`supported` AS `supported`, `book_sources`.`loginUrl` AS `loginUrl`, `book_sources`.`respondTime` AS `respondTime`, `book_sources`.`lastUpdateTime` AS `lastUpdateTime`, `book_sources`.`rawJson` AS `rawJson` FROM book_sources ORDER BY customOrder, bookSourceName"
        )
        val flow = a_2.g(
            dao.source as AppDatabase_Impl,
            arrayOf("book_sources"),
            RoomQueryCallable(dao, query, 4)
        )
        BookSourceManageActivity.REQUEST_CODE
        val adapter = activity.adapter.value as SourceListAdapter
        l.f(flow, adapter::submitList)
    }
}
