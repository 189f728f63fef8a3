/*
 * Turns a chapter load failure into a local playback call, passing the error's localized message,
 * or the scope's string when that message is null.
 */
package com.valtenix.smooth.service

import com.valtenix.smooth.room.entities.BookChapter
import kotlinx.coroutines.CoroutineScope

internal class ChapterLoadErrorHandler(
    private val service: BookPlayService,
    private val chapter: BookChapter,
) {
    suspend operator fun invoke(scope: CoroutineScope, e: Throwable) {
        service.playLocalChapter(chapter, e.localizedMessage ?: scope.toString())
    }
}
