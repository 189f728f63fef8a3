/*
 * Runs next-chapter preloading and logs any failure instead of propagating it, rethrowing only
 * cancellation so the caller's coroutine still stops.
 */
package com.valtenix.smooth.service

import java.util.concurrent.CancellationException
import logging.LogManager

internal class NextChapterPreloader(
    private val service: BookPlayService,
    private val source: PreloadSource,
) {
    suspend operator fun invoke() {
        try {
            service.preloadNextChapter(source)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            LogManager.error(e, "Failed to preload next chapter")
        }
    }
}
