/*
 * Fetches a book's chapters by bookId, returning a Pagination wrapper instead of a plain list, as
 * unwrapped by apiData.
 */
package com.valtenix.smooth.network.repository

import app.api.ApiClient
import com.valtenix.smooth.model.resp.ChapterResp
import com.valtenix.smooth.model.resp.Pagination

suspend fun ApiRepository.getChapterList(bookId: String): Pagination<ChapterResp> {
    return ApiClient.apiService.getBookChapterList(
        toJsonBody(
            hashMapOf(
                "bookId" to bookId,
            ),
        ),
    ).apiData()
}
