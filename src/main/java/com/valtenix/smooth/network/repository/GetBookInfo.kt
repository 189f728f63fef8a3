/*
 * Fetches a book's details by sending its bookId as a JSON body, then unwraps the reply through
 * apiData.
 */
package com.valtenix.smooth.network.repository

import app.api.ApiClient
import com.valtenix.smooth.model.resp.BookInfoResp

suspend fun ApiRepository.getBookInfo(bookId: String): BookInfoResp {
    return ApiClient.apiService.getBookDetail(
        toJsonBody(
            hashMapOf(
                "bookId" to bookId,
            ),
        ),
    ).apiData()
}
