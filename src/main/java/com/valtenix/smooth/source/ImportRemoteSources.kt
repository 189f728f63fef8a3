/*
 * Replaces all stored book sources with those parsed from JSON text in one Room transaction. It
 * also clears cached search sources and per-source cookies, then returns the parsed count.
 */
package com.valtenix.smooth.source

import androidx.room.withTransaction
import com.valtenix.smooth.room.entities.BookSourceEntity

class ImportRemoteSources(private val repository: BookSourceRepository) {

    suspend fun importSources(jsonText: String): Int {
        val parsed = repository.cache.parseBookSources(jsonText)
        val entities = parsed.map { BookSourceEntity.from(it) }
        // Checked before the transaction opens, so an empty list leaves the stored sources
        // untouched.
        if (entities.isEmpty()) throw IllegalArgumentException("Remote source list is empty")

        repository.database.withTransaction {
            // Read before the delete below, which would otherwise remove the old URLs that the
            // cookie reset needs.
            val previousUrls = repository.database.bookSourceDao().getAllSources().map { it.bookSourceUrl }.toSet()
            val nextUrls = entities.map { it.bookSourceUrl }.toSet()
            repository.database.bookSourceDao().deleteAllBookSources()
            repository.database.bookSourceDao().insertBookSources(*entities.toTypedArray())
            repository.database.sourceSearchBookDao().clearCachedBookSources()
            // Every source that was stored before or is stored now gets its dependent data reset.
            (previousUrls + nextUrls).forEach { url ->
                repository.database.sourceCookieDao().deleteBySourceUrl(url)
            }
        }
        return entities.size
    }
}
