/*
 * Handles a failed chapter download by releasing its url from downloadingUrls so it can be claimed
 * again, storing the error text and notifying the service.
 */
package com.valtenix.smooth.service

import com.valtenix.smooth.room.entities.BookChapter
import kotlinx.coroutines.CoroutineScope

class DownloadErrorHandler(
    private val service: CacheBookService,
    private val bookChapter: BookChapter
) {

    suspend operator fun invoke(scope: CoroutineScope, e: Throwable) {
        synchronized(scope) {
            service.downloadingUrls.remove(bookChapter.url)
        }

        service.errorMessage = "getContentError${e.localizedMessage}"
        service.notifyDone()
    }
}
