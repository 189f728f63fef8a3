/*
 * Fetches one page of books for a channel and unwraps the reply with apiData, which throws
 * ApiException on failure.
 */
package com.valtenix.smooth.network.repository

import app.api.ApiClient
import com.valtenix.smooth.model.resp.BookListResp

suspend fun ApiRepository.getBookList(bookChannelId: String, pageNum: Int, pageSize: Int): List<BookListResp> {
    // pageNum and pageSize are sent as strings, so every value in the body map is a String.
    return ApiClient.apiService.getBooRank(
        toJsonBody(
            hashMapOf(
                "bookChannelId" to bookChannelId,
                "pageNum" to pageNum.toString(),
                "pageSize" to pageSize.toString(),
            ),
        ),
    ).apiData()
}
