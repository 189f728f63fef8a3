/*
 * Fetches the config with an empty JSON body, and the declared return type allows null, so callers
 * must handle a missing ConfigResp.
 */
package com.valtenix.smooth.network.repository

import app.api.ApiClient
import com.weldera.common.resp.ConfigResp

class FetchConfig(private val repository: ApiRepository) {
    suspend operator fun invoke(): ConfigResp? {
        return ApiClient.apiService.getConfig(
            repository.toJsonBody(HashMap<String, Any>())
        ).apiData()
    }
}
