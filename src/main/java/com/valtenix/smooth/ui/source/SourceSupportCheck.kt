/*
 * Runs ClearBookCoroutine on the IO dispatcher with the registry's repository and the source's
 * URL, then returns a fixed 1. If that call throws, the exception reaches the caller instead.
 */
package com.valtenix.smooth.ui.source

import com.valtenix.smooth.room.entities.BookSourceEntity
import com.valtenix.smooth.source.BookSourceRegistry
import com.valtenix.smooth.source.ClearBookCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SourceSupportCheck(private val source: BookSourceEntity) {

    suspend operator fun invoke(): Int {
        val repository = BookSourceRegistry.repository()
        val sourceUrl = source.bookSourceUrl
        withContext(Dispatchers.IO) { ClearBookCoroutine(repository, sourceUrl).run() }
        // The call's own result is not used
        return 1
    }
}
