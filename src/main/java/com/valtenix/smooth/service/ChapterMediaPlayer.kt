/*
 * Plays the resolved media URL and headers for a chapter after resetting autoResume to false, then
 * clears that chapter's loading mark.
 */
package com.valtenix.smooth.service

import com.dalravik.sourceengine.ResolvedMedia
import com.valtenix.smooth.room.entities.BookChapter

internal class ChapterMediaPlayer(
    private val service: BookPlayService,
    private val chapter: BookChapter,
    private val media: ResolvedMedia,
) {
    suspend operator fun invoke() {
        BookPlayService.autoResume = false
        service.playChapter(chapter, media.url, media.headers)
        service.removeLoadingChapter(chapter.index)
    }
}
