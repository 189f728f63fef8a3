package com.dalravik.sourceengine

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * A non-null responseType makes the response body come back hex-encoded.
 */
data class SourceRequest(
    val url: String,
    val method: String,
    val body: String?,
    val headers: Map<String, String>,
    val webView: Boolean,
    val responseType: String?,
) {
    /** The URL as OkHttp writes it (spaces and other unsafe characters escaped); data: URLs stay as given. */
    val normalizedUrl: String
        get() = url.toHttpUrlOrNull()?.toString() ?: url

    /**
     * Replaces the whole header map; it does not merge.
     */
    fun withHeaders(headers: LinkedHashMap<String, String>): SourceRequest =
        copy(
            headers = headers,
        )
}
