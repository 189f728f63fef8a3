/*
 * Resolves a chapter's download url by calling FetchChapterLink with the chapter's url and the
 * service's apiRepository, then returns the response's chapterUrl; the scope is unused.
 */
package com.valtenix.smooth.service

import com.valtenix.smooth.model.resp.LinkResp
import com.valtenix.smooth.network.repository.FetchChapterLink
import com.valtenix.smooth.room.entities.BookChapter
import kotlinx.coroutines.CoroutineScope

class FetchChapterUrl(
    private val service: CacheBookService,
    private val bookChapter: BookChapter,
) {

    suspend operator fun invoke(scope: CoroutineScope): String {
        val api = service.apiRepository
        val d = FetchChapterLink(
            bookChapter.url,
            api,
        )()
        val defLink: LinkResp = d
        return defLink.chapterUrl
    }
}
