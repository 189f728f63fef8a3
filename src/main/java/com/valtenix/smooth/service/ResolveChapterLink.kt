/*
 * Finds the chapter after the given one and resolves its playable URL for preloading. It returns
 * null when there is nothing to preload.
 */
package com.valtenix.smooth.service

import config.ConstantBase
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.config.CacheFiles
import com.valtenix.smooth.network.repository.FetchChapterLink
import com.valtenix.smooth.source.BookSourceFactory

private suspend fun BookPlayService.resolveChapterLink(source: PreloadSource): PreloadTarget? {
    val nextChapter = appDb.chapterDao().getChapter(
        source.chapter.index + 1,
        source.book.bookUrl,
    ) ?: return null
    // A chapter whose file is already among the book's cache files needs no preload.
    if (CacheFiles.listBookCacheFiles(source.book).contains(nextChapter.fileName)) return null
    if (!source.book.isRuleBook) {
        val resp = FetchChapterLink(nextChapter.url, executor.value)()
        val chapterUrl = resp.chapterUrl
        // Empty links give no target, and neither do chapters marked isVip when
        // ConstantBase.isVip() is false.
        if (chapterUrl.isEmpty() || (resp.isVip && !ConstantBase.isVip())) return null
        return PreloadTarget(nextChapter, chapterUrl, emptyMap())
    }
    val media = BookSourceFactory.getRuleBookProvider().resolveMedia(source.book, nextChapter)
    if (media.url.isEmpty()) return null
    return PreloadTarget(nextChapter, media.url, media.headers)
}
