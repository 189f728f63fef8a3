/*
 * Records an error's localized message, prefixed with ERROR:, in both the CacheBook log and the
 * service's log.
 */
package com.valtenix.smooth.service

import com.valtenix.smooth.model.CacheBook
import kotlinx.coroutines.CoroutineScope

class LogErrorHandler(private val service: CacheBookService) {

    suspend operator fun invoke(scope: CoroutineScope, e: Throwable) {
        CacheBook.addLog("ERROR:${e.localizedMessage}")
        service.logMessage("ERROR:${e.localizedMessage}")
    }
}
