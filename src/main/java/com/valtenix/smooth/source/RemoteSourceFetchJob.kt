/*
 * Downloads the URL's content, decodes it as UTF-8 text, and hands it to the repository to produce
 * book source entities.
 */
package com.valtenix.smooth.source

import com.valtenix.smooth.room.entities.BookSourceEntity
import java.net.URL

class RemoteSourceFetchJob(
    private val repository: BookSourceRepository,
    private val url: String,
) {
    suspend fun run(): List<BookSourceEntity> {
        val text = URL(url).openStream().use { it.readBytes().toString(Charsets.UTF_8) }
        return repository.fetchSourcesFromUrl(text)
    }
}
