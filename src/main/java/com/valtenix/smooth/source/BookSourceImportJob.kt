/*
 * Parses the text into book sources through the repository cache, inserts them as entities, and
 * returns that same list.
 */
package com.valtenix.smooth.source

import com.valtenix.smooth.room.entities.BookSourceEntity

class BookSourceImportJob(
    private val repository: BookSourceRepository,
    private val text: String,
) {
    fun run(): List<BookSourceEntity> {
        val sources = repository.cache.parseBookSources(text)
        val entities = sources.map { BookSourceEntity.from(it) }
        // Spread as varargs, so every entity goes into one insert call.
        repository.database.bookSourceDao().insertBookSources(*entities.toTypedArray())
        return entities
    }
}
