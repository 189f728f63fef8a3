/*
 * Fetches a Pagination of hotKey() strings, taking no parameters and no repository.
 */
package com.valtenix.smooth.network.repository

import app.api.ApiClient
import com.valtenix.smooth.model.resp.Pagination

class FetchStringPage {
    suspend operator fun invoke(): Pagination<String> {
        return ApiClient.apiService.hotKey().apiData()
    }
}
