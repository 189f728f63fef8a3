/*
 * Resolves a chapter's link by running FetchChapterLink with the chapter's URL and the service's
 * executor.
 */
package com.valtenix.smooth.service

import com.valtenix.smooth.model.resp.LinkResp
import com.valtenix.smooth.network.repository.FetchChapterLink
import com.valtenix.smooth.room.entities.BookChapter

suspend fun BookPlayService.fetchChapterLink(chapter: BookChapter): LinkResp =
    FetchChapterLink(chapter.url, executor.value)()
