/*
 * Clears the chapter's loading mark after a failed media resolution. Unless the error is a
 * cancellation, it then resets and broadcasts the play status, updates the sleep timer and reports
 * the error.
 */
package com.valtenix.smooth.service

import com.valtenix.smooth.model.PlayManage
import com.valtenix.smooth.room.entities.BookChapter
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.concurrent.CancellationException

internal class ChapterPlayErrorHandler(
    private val service: BookPlayService,
    private val chapter: BookChapter,
    private val error: Throwable,
) {
    suspend operator fun invoke() {
        service.removeLoadingChapter(chapter.index)
        // A cancelled load stops here, leaving status, sleep timer and error reporting untouched.
        if (error is CancellationException) return
        PlayManage.status = 0
        LiveEventBus.get("audioState").post(0)
        service.updateSleepTimer(true)
        service.handleSourceError(error)
    }
}
