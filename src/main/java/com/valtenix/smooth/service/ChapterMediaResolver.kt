/*
 * Resolves a chapter's playable media through the rule book provider. On success it hands the
 * result to ChapterMediaPlayer, and on failure it passes the error to ChapterPlayErrorHandler,
 * both on the main dispatcher.
 */
package com.valtenix.smooth.service

import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.source.BookSourceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ChapterMediaResolver(
    private val book: BookInfo,
    private val chapter: BookChapter,
    private val service: BookPlayService,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // runCatching also catches coroutine cancellation, which then reaches
        // ChapterPlayErrorHandler and only clears the loading mark.
        runCatching {
            BookSourceFactory
                .getRuleBookProvider()
                .resolveMedia(book, chapter)
        }.onSuccess { media ->
            withContext(Dispatchers.Main) {
                ChapterMediaPlayer(service, chapter, media).invoke()
            }
        }.onFailure { e ->
            withContext(Dispatchers.Main) {
                ChapterPlayErrorHandler(service, chapter, e).invoke()
            }
        }
    }
}
