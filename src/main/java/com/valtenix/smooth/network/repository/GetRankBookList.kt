/*
 * Fetches one page of books for a rank type and unwraps the plain list through apiData.
 */
package com.valtenix.smooth.network.repository

import app.api.ApiClient
import com.valtenix.smooth.model.resp.BookListResp

suspend fun ApiRepository.getRankBookList(rankType: String, pageNum: Int, pageSize: Int): List<BookListResp> {
    // Same body shape as getBookList, with rankType in place of bookChannelId.
    return ApiClient.apiService.getBookByRankType(
        toJsonBody(
            hashMapOf(
                "rankType" to rankType,
                "pageNum" to pageNum.toString(),
                "pageSize" to pageSize.toString(),
            ),
        ),
    ).apiData()
}
