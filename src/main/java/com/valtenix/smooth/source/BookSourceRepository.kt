/*
 * Reads book sources from Room, converting each row with toEngine, and starts URL import jobs that
 * receive this repository.
 */
package com.valtenix.smooth.source

import com.dalravik.sourceengine.BookSource
import com.valtenix.smooth.MyApp
import com.valtenix.smooth.room.AppDatabase
import app.handler2.TaskHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookSourceRepository(val app: MyApp, val database: AppDatabase) {

    val cache = TaskHandler(12)

    fun getEnabledSources(): List<BookSource> {
        return database.bookSourceDao()
            .getCandidateBookSources()
            .map { it.toEngine() }
    }

    fun getSourceByUrl(url: String): BookSource? {
        return database.bookSourceDao().getBookSourceByUrl(url)?.toEngine()
    }

    /**
     * Runs its job on the IO dispatcher, while importFromUrl below runs its job in the caller's
     * context.
     */
    suspend fun fetchSourcesFromUrl(url: String) = withContext(Dispatchers.IO) {
        BookSourceImportJob(this@BookSourceRepository, url).run()
    }

    suspend fun importFromUrl(url: String) = RemoteSourceFetchJob(this, url).run()
}
