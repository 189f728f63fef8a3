/*
 * Ends a chapter attempt by calling the service's finishDownload with true.
 */
package com.valtenix.smooth.service

import kotlinx.coroutines.CoroutineScope

class CompleteDownloadHandler(private val service: CacheBookService) {

    suspend operator fun invoke(scope: CoroutineScope) {
        service.finishDownload(true)
    }
}
