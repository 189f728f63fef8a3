/*
 * Forwards a fetch for a source request straight to the fetcher's runWebRequest, unchanged.
 */
package com.dalravik.sourceengine

private suspend fun HttpFetcher.fetch(
    source: BookSource,
    request: SourceRequest,
    sourceRegex: String?,
    webJs: String?,
): SourceHttpResponse = runWebRequest(source, request, sourceRegex, webJs)
