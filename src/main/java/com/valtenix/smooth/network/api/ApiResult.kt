/*
 * Wrapper for server replies: apiData unwraps the payload or turns a failed reply into an
 * ApiException.
 */
package com.valtenix.smooth.network.api

import androidx.annotation.Keep

@Keep
data class ApiResult<out T>(
    val code: Int,
    val message: String,
    private val data: T,
) {
    fun apiData(): T {
        if (code == 200 && data != null) {
            return data
        }
        // For example, code 404 throws ApiException(404, message), and so does code 200 with a
        // different message and no data.
        if (code != 200 || message != "成功") {
            throw ApiException(code, message)
        }
        // 成功但没有返回数据时，返回null
        return data
    }
}
