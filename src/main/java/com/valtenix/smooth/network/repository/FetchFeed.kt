/*
 * Fetches one page of a user's feedback list, sending the paging values and userId as a JSON body
 * built by repository.toJsonBody.
 */
package com.valtenix.smooth.network.repository

import app.api.ApiClient
import com.valtenix.smooth.model.resp.FeedResp

class FetchFeed(
    private val pageNum: Int,
    private val pageSize: Int,
    private val userId: Long,
    private val repository: ApiRepository
) {
    suspend operator fun invoke(): List<FeedResp> {
        val param = HashMap<String, Any>()
        // All three values are converted to strings before sending, so none of them goes out as a
        // number.
        param["pageNum"] = pageNum.toString()
        param["pageSize"] = pageSize.toString()
        param["userId"] = userId.toString()
        return ApiClient.apiService.getUserFeedBack(repository.toJsonBody(param))
            .apiData()
    }
}
