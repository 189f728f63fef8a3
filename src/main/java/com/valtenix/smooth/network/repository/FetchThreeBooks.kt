/*
 * Fetches the list from getThreeBook() with no request parameters, returning the apiData() result.
 */
package com.valtenix.smooth.network.repository

import app.api.ApiClient
import com.valtenix.smooth.model.resp.ThreeBookRespItem

class FetchThreeBooks {
    suspend operator fun invoke(): List<ThreeBookRespItem> {
        return ApiClient.apiService.getThreeBook().apiData()
    }
}
