/*
 * Loads a request's normalized URL in the WebView host, passing headers, the source regex and the
 * script through.
 */
package com.dalravik.sourceengine

import java.util.LinkedHashMap

internal suspend fun WebViewHost.webViewRequest(
    request: SourceRequest,
    headers: LinkedHashMap<String, String>,
    sourceRegex: String?,
    webJs: String?,
): SourceHttpResponse = loadUrl(request.normalizedUrl, headers, sourceRegex, webJs)
