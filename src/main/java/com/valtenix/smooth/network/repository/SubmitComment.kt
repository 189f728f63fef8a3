/*
 * Posts feedback content for a user and returns the unwrapped Default reply.
 */
package com.valtenix.smooth.network.repository

import app.api.ApiClient
import com.valtenix.smooth.model.resp.Default

suspend fun ApiRepository.submitComment(content: String, type: Int, userId: Long): Default {
    // Unlike the page calls, type and userId keep their numeric types instead of being converted
    // to strings.
    return ApiClient.apiService.feedback(
        toJsonBody(
            hashMapOf(
                "content" to content,
                "type" to type,
                "userId" to userId,
            ),
        ),
    ).apiData()
}
