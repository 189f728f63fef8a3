/*
 * Fetches one page of books under a label and returns them wrapped in Pagination, unlike
 * getBookList, which returns a bare list.
 */
package com.valtenix.smooth.network.repository

import app.api.ApiClient
import com.valtenix.smooth.model.resp.BookListResp
import com.valtenix.smooth.model.resp.Pagination

suspend fun ApiRepository.getLabelBookList(labelId: String, pageNum: Int, pageSize: Int): Pagination<BookListResp> {
    // Page numbers become strings, so page 2 of size 20 sends "2" and "20".
    return ApiClient.apiService.getBookLabelList(
        toJsonBody(
            hashMapOf(
                "labelId" to labelId,
                "pageNum" to pageNum.toString(),
                "pageSize" to pageSize.toString(),
            ),
        ),
    ).apiData()
}
