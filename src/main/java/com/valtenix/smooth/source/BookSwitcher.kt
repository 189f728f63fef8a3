/*
 * Moves a shelf book to another source. It loads the chosen result's detail and chapters, carries
 * over the user's cover, intro, group, reading position and shelf settings, then writes the result
 * through SwitchBookCoroutine inside one Room transaction.
 */
package com.valtenix.smooth.source

import androidx.room.withTransaction
import com.dalravik.sourceengine.SourceSearchBook
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.room.appDb

object BookSwitcher {
    suspend fun switchBook(info: BookInfo, book: SourceSearchBook): SourceBookSwitchResult {
        // Loaded before the transaction opens, so an exception here leaves the database untouched.
        val (loadedBook, chapters) = BookSourceFactory.getRuleBookProvider().loadSearchBookDetail(book)

        val customCoverUrl = info.customCoverUrl
        val customIntro = info.customIntro
        val group = info.group
        val durChapterTitle = info.durChapterTitle
        val durChapterIndex = info.durChapterIndex

        // The index is clamped to the new chapter count. With 120 chapters, 150 becomes 119. With
        // no chapters, lastIndex -1 is raised to 0, which gives the range 0..0.
        val last = loadedBook.copy(
            customCoverUrl = customCoverUrl,
            customIntro = customIntro,
            group = group,
            durChapterTitle = durChapterTitle,
            durChapterIndex = durChapterIndex.coerceIn(0, chapters.lastIndex.coerceAtLeast(0)),
            durChapterPos = info.durChapterPos,
            durChapterTime = info.durChapterTime,
            canUpdate = info.canUpdate,
            order = info.order
        )

        // The book insert and the chapter replace and delete commit together.
        appDb.withTransaction {
            SwitchBookCoroutine(
                switchedBook = last,
                loadedChapters = chapters,
                previous = info,
            ).run()
        }

        return SourceBookSwitchResult(
            book = last,
            chapters = chapters,
        )
    }
}
