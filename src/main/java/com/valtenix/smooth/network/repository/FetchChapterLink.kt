/*
 * Requests one chapter's link by sending chapterId as the only JSON field through
 * repository.toJsonBody and returning the apiData() result of getChapterUrl.
 */
package com.valtenix.smooth.network.repository

import app.api.ApiClient
import com.valtenix.smooth.model.resp.LinkResp

class FetchChapterLink(
    private val chapterId: String,
    private val repository: ApiRepository
) {
    suspend operator fun invoke(): LinkResp {
        val param = HashMap<String, Any>()
        param["chapterId"] = chapterId
        return ApiClient.apiService.getChapterUrl(repository.toJsonBody(param))
            .apiData()
    }
}
