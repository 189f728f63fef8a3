/*
 * Holds a resolved media URL with its request headers and an optional cache key.
 */
package com.dalravik.sourceengine

data class ResolvedMedia(
    val url: String,
    val headers: Map<String, String> = emptyMap(),
    val cacheKey: String? = null
)
