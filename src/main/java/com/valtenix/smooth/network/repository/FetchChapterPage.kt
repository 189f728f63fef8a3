/*
 * Fetches one page of a book's chapter list by posting bookId and the paging values as a JSON body
 * to getBookChapterList.
 */
package com.valtenix.smooth.network.repository

import app.api.ApiClient
import com.valtenix.smooth.model.resp.ChapterResp
import com.valtenix.smooth.model.resp.Pagination

class FetchChapterPage(
    private val bookId: String,
    private val pageNum: Int,
    private val pageSize: Int,
    private val repository: ApiRepository
) {
    suspend operator fun invoke(): Pagination<ChapterResp> {
        val param = HashMap<String, Any>()
        param["bookId"] = bookId
        // pageNum and pageSize go in as Int values, whereas FetchFeed and FetchOrderPage send
        // theirs as strings.
        param["pageNum"] = pageNum
        param["pageSize"] = pageSize
        return ApiClient.apiService.getBookChapterList(repository.toJsonBody(param))
            .apiData()
    }
}
