/*
 * Fetches the link for one chapter by its chapterId, and a failed reply throws ApiException.
 */
package com.valtenix.smooth.network.repository

import app.api.ApiClient
import com.valtenix.smooth.model.resp.LinkResp

suspend fun ApiRepository.getChapterLink(chapterId: String): LinkResp {
    return ApiClient.apiService.getChapterUrl(
        toJsonBody(
            hashMapOf(
                "chapterId" to chapterId,
            ),
        ),
    ).apiData()
}
