package com.dalravik.sourceengine

/**
 * Loads a page in a WebView: the page HTML, or the first sub-request matching sourceRegex.
 */
interface WebViewHost {
    suspend fun loadUrl(url: String, headers: Map<String, String>, sourceRegex: String?, webJs: String?): SourceHttpResponse
}
