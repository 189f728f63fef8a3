/*
 * Stores search results in the app database. Each book is turned into an entity tagged with the
 * search keyword, and all are inserted in one DAO call.
 */
package com.valtenix.smooth.ui.search

import com.dalravik.sourceengine.SourceSearchBook
import com.valtenix.smooth.room.entities.SourceSearchBookEntity
import com.valtenix.smooth.room.dao.SourceSearchBookDao
import com.valtenix.smooth.room.appDb

suspend fun saveSearchResultsJob(
    books: List<SourceSearchBook>,
    keyword: String
) {
    val dao: SourceSearchBookDao = appDb.sourceSearchBookDao()
    dao.insert(*books.map { SourceSearchBookEntity.from(keyword, it) }.toTypedArray())
}
