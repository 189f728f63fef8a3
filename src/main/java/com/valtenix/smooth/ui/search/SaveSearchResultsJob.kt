package com.valtenix.smooth.ui.search

import com.dalravik.sourceengine.SourceSearchBook
import com.valtenix.smooth.room.entities.SourceSearchBookEntity
import common.SourceSearchBookEntityDao
import com.valtenix.smooth.room.appDb

suspend fun saveSearchResultsJob(
    books: List<SourceSearchBook>,
    keyword: String
) {
    val dao: SourceSearchBookEntityDao = appDb.sourceSearchBookDao()
    // Each book is tagged with the keyword, and all are passed in one insert call; an empty list
    // passes no entities.
    dao.insert(*books.map { SourceSearchBookEntity.from(keyword, it) }.toTypedArray())
}
