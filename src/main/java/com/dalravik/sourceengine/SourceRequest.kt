package com.dalravik.sourceengine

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
    /**
     * Replaces the whole header map; it does not merge.
     */
    fun withHeaders(headers: LinkedHashMap<String, String>): SourceRequest =
        copy(
            headers = headers,
        )
}
