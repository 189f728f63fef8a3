/*
 * Wraps calls on ApiClient.apiService and runs each one in Dispatchers.IO, so a suspending caller
 * on any dispatcher does not block its own thread. Every call except loadOnIo sends a map of
 * parameters, which toJsonBody turns into a JSON RequestBody. All methods but deviceLogin return
 * whatever apiData() yields on the service's response. deviceLogin checks the response code itself
 * and throws ApiException when it is not 200. The class keeps no state, so its methods can be
 * called in any order.
 */
package com.valtenix.smooth.network.repository

import app.api.ApiClient
import com.valtenix.smooth.model.resp.AppUpdateResp
import com.valtenix.smooth.model.resp.GoodsResp
import com.valtenix.smooth.model.resp.Pagination
import com.valtenix.smooth.model.resp.SearchResp
import com.valtenix.smooth.model.resp.UserResp
import com.valtenix.smooth.network.api.ApiException
import com.valtenix.smooth.utils.JsonUtils
import com.github.liuyueyi.quick.transfer.ChineseUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ApiRepository {
    /**
     * Serializes the map with the lazily built serializer held in JsonUtils and labels the result
     * as UTF-8 JSON; an empty map gives the body {}.
     */
    fun toJsonBody(map: HashMap<String, Any>): RequestBody {
        val example = JsonUtils.gsonLazy.value.toJson(map)
        return example.toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
    }

    // 在 IO 线程执行
    suspend fun loadOnIo() = withContext(Dispatchers.IO) {
        ApiClient.apiService.getAllChannel().apiData()
    }

    // 检查更新: the backend's newest edition, with status 0 when there is nothing to update to
    suspend fun LoadBooks(): AppUpdateResp = withContext(Dispatchers.IO) {
        ApiClient.apiService.appUpdate(toJsonBody(HashMap())).apiData()
    }

    // 获取商品列表
    suspend fun fetchGoodsList(): List<GoodsResp> {
        return withContext(Dispatchers.IO) {
            // The goods query is filtered by status 2, the same status value that fetchUser sends.
            ApiClient.apiService.queryGoods(toJsonBody(HashMap<String, Any>().apply {
                put("status", 2)
            })).apiData()
        }
    }

    /**
     * @param androidId 设备 id
     * @param userId 用户 id，为空时不传
     */
    suspend fun deviceLogin(token: String, androidId: String, userId: Long?) {
        withContext(Dispatchers.IO) {
            val apiResult = ApiClient.apiService.deviceLogin(toJsonBody(HashMap<String, Any>().apply {
                put("token", token)
                put("androidId", androidId)
                put("platform", "android")
                put("appStatus", 2)
                // Without a user id the key is left out of the body entirely rather than sent as
                // null.
                userId?.let {
                    put("userId", it)
                }
            }))

            // The response is not passed through apiData() here; any code other than 200 becomes
            // an ApiException carrying the server's code and message, and success returns nothing.
            if (apiResult.code != 200) {
                throw ApiException(apiResult.code, apiResult.message)
            }
        }
    }

    /**
     * 搜索图书
     */
    suspend fun searchBooks(key: String, page: Int, pageSize: Int): Pagination<SearchResp> {
        return withContext(Dispatchers.IO) {
            val param = HashMap<String, Any>()
            // Converts traditional Chinese characters in the key to simplified ones before the key
            // is sent as searchTerms.
            val keyCast = ChineseUtils.t2s(key)
            // The paging values go out as strings, unlike the numeric values the other methods put
            // in their maps.
            param["pageNum"] = page.toString()
            param["pageSize"] = pageSize.toString()
            param["searchTerms"] = keyCast
            ApiClient.apiService.searchBook(toJsonBody(param)).apiData()
        }
    }

    suspend fun fetchUser(idToken: String, userId: Long): UserResp {
        return withContext(Dispatchers.IO) {
            ApiClient.apiService.userQuery(toJsonBody(HashMap<String, Any>().apply {
                put("idToken", idToken)
                put("userId", userId)
                put("status", 2)
            })).apiData()
        }
    }

}
