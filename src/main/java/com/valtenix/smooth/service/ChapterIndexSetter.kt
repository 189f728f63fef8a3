/*
 * Clears the chapter's loading mark in the service, keyed by the chapter index.
 */
package com.valtenix.smooth.service

import com.valtenix.smooth.room.entities.BookChapter

internal class ChapterIndexSetter(
    private val service: BookPlayService,
    private val chapter: BookChapter,
) {
    suspend operator fun invoke() {
        service.removeLoadingChapter(chapter.index)
    }
}
