/*
 * Fetches HomeResp for one bookClass, sent as an Int in a JSON body built by
 * repository.toJsonBody, and returns the apiData() result.
 */
package com.valtenix.smooth.network.repository

import app.api.ApiClient
import com.valtenix.smooth.model.resp.HomeResp

class FetchHome(
    private val bookClass: Int,
    private val repository: ApiRepository
) {
    suspend operator fun invoke(): HomeResp {
        val param = HashMap<String, Any>()
        param["bookClass"] = bookClass
        return ApiClient.apiService.getHomeInfo(repository.toJsonBody(param)).apiData()
    }
}
