/*
 * Fetches SourceResp by sending an empty JSON map through repository.toJsonBody to the source
 * endpoint.
 */
package com.valtenix.smooth.network.repository

import app.api.ApiClient
import com.valtenix.smooth.model.resp.SourceResp

class FetchSource(private val repository: ApiRepository) {
    suspend operator fun invoke(): SourceResp {
        return ApiClient.apiService.source(repository.toJsonBody(HashMap<String, Any>()))
            .apiData()
    }
}
