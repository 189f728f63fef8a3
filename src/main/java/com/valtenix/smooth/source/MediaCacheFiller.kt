/*
 * A suspend coroutine block that has the provider probe the media's length under cacheKey, using
 * the shared HTTP client.
 */
package com.valtenix.smooth.source

import com.dalravik.sourceengine.ResolvedMedia
import kotlinx.coroutines.CoroutineScope

internal class MediaCacheFiller(
    private val provider: RuleBookProvider,
    private val media: ResolvedMedia,
    private val cacheKey: String
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        provider.probeMediaLength(media, cacheKey, RuleBookProvider.httpClient.value)
    }
}
