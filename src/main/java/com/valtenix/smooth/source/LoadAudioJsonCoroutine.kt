/*
 * Seeds book sources from the bundled audio.json asset, but only when the source table is empty.
 * Returns true when it imported and false when sources already existed.
 */
package com.valtenix.smooth.source

class LoadAudioJsonCoroutine(private val repository: BookSourceRepository) {
    suspend fun run(): Boolean {
        if (repository.database.bookSourceDao().countBookSources() > 0) return false
        val json = repository.app.assets.open("audio.json")
            .bufferedReader()
            .use { it.readText() }
        repository.fetchSourcesFromUrl(json)
        return true
    }
}
