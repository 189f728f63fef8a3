/*
 * Fetches one page of orders for the given idToken by posting a JSON body from
 * repository.toJsonBody to getOrderList.
 */
package com.valtenix.smooth.network.repository

import app.api.ApiClient
import com.valtenix.smooth.model.resp.OrderResp
import com.valtenix.smooth.model.resp.Pagination

class FetchOrderPage(
    private val idToken: String,
    private val pageNum: Int,
    private val pageSize: Int,
    private val repository: ApiRepository
) {
    suspend operator fun invoke(): Pagination<OrderResp> {
        val param = HashMap<String, Any>()
        param["idToken"] = idToken
        // The paging values go out as strings, while belonging is the fixed Int 2 on every
        // request.
        param["pageNum"] = pageNum.toString()
        param["pageSize"] = pageSize.toString()
        param["belonging"] = 2
        return ApiClient.apiService.getOrderList(repository.toJsonBody(param))
            .apiData()
    }
}
