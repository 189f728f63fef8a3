/*
 * Receives the value from SourceWebViewClient's evaluateJavascript of JSON.stringify(outerHTML).
 * It decodes that JSON string literal back into raw HTML and completes the pending fetch through
 * WebFetchTask.complete. It shares the finished flag, WebView and continuation with the client
 * that created it.
 */
package com.valtenix.smooth.source

import android.webkit.ValueCallback
import android.webkit.WebView
import com.dalravik.sourceengine.SourceHttpResponse
import webview.WebViewFetcher
import kotlinx.coroutines.CancellableContinuation
import web.WebFetchTask
import java.util.concurrent.atomic.AtomicBoolean

class PageSourceCallback(
    private val url: String,
    private val headers: Map<String, String>,
    private val gsonHolder: WebViewFetcher,
    private val finished: AtomicBoolean,
    private val webView: WebView?,
    private val continuation: CancellableContinuation<Result<SourceHttpResponse>>,
) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        // A null result becomes "". A body that fails to parse falls back to "", so the
        // continuation still receives a success.
        val encoded = value.orEmpty()
        // evaluateJavascript returns its result JSON-encoded, so a quoted, escaped string is
        // unescaped here into plain HTML.
        val decoded = runCatching { gsonHolder.gson.fromJson(encoded, String::class.java) }
            .getOrDefault("")
        WebFetchTask.complete(
            finished,
            gsonHolder,
            webView,
            continuation,
            Result.success(
                SourceHttpResponse(
                    url = url,
                    body = decoded,
                    headers = headers,
                ),
            ),
        )
    }
}
