/*
 * Loads every channel with no request body and unwraps the list through apiData.
 */
package com.valtenix.smooth.network.repository

import app.api.ApiClient
import com.valtenix.smooth.model.resp.ChannelResp

suspend fun ApiRepository.getChannelList(): List<ChannelResp> {
    return ApiClient.apiService.getAllChannel().apiData()
}
