/*
 * Result of a fetch: final URL, body as text or hex, and response headers.
 */
package com.dalravik.sourceengine

data class SourceHttpResponse(
    val url: String,
    val body: String,
    val headers: Map<String, String>,
)
