/*
 * Removes the rows for one source URL from three tables: sources, cached search books and cookies.
 * It opens no transaction itself.
 */
package com.valtenix.smooth.source

class ClearBookDbCoroutine(
    private val repository: BookSourceRepository,
    private val url: String?,
) {
    fun run() {
        repository.database.bookSourceDao().deleteByUrl(url)
        repository.database.sourceSearchBookDao().deleteByUrl(url)
        repository.database.sourceCookieDao().deleteBySourceUrl(url)
    }
}
