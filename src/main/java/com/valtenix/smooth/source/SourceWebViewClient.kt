/*
 * Drives a WebView page load in one of two modes. With no urlFilter, it waits for the page to
 * finish, runs the optional script, then reads the serialized HTML through PageSourceCallback.
 * With a urlFilter, it ignores page completion and watches every resource request. For each URL
 * the regex fully matches, it posts a WebFetchTask to the fetcher's handler. Both paths complete
 * the same continuation and share one finished flag.
 */
package com.valtenix.smooth.source

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dalravik.sourceengine.SourceHttpResponse
import webview.WebViewFetcher
import kotlinx.coroutines.CancellableContinuation
import web.WebFetchTask
import java.util.concurrent.atomic.AtomicBoolean

class SourceWebViewClient(
    private val urlFilter: String?,
    private val handlerHolder: WebViewFetcher,
    private val headers: Map<String, String>,
    private val finished: AtomicBoolean,
    private val webView: WebView?,
    private val continuation: CancellableContinuation<Result<SourceHttpResponse>>,
    private val script: String?,
) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        // Filter mode returns here, since completion then comes from a matched request.
        if (!urlFilter.isNullOrBlank()) return
        if (!script.isNullOrBlank()) {
            view.evaluateJavascript(script, null)
        }
        view.evaluateJavascript(
            "JSON.stringify(document.documentElement.outerHTML)",
            PageSourceCallback(url, headers, handlerHolder, finished, webView, continuation),
        )
    }

    /**
     * A non-blank script is also evaluated at page start, so in no-filter mode it runs both here
     * and at page finish.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (!script.isNullOrBlank()) {
            view?.evaluateJavascript(script, null)
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?,
    ): WebResourceResponse? {
        // shouldInterceptRequest is called off the UI thread, so any match is posted to
        // handlerHolder.handler.
        val requestUrl = request?.url?.toString().orEmpty()
        if (!urlFilter.isNullOrBlank()) {
            // matches needs the whole URL to fit. An invalid pattern counts as no match, and the
            // regex is compiled again for each request.
            val matched = runCatching { Regex(urlFilter!!).matches(requestUrl) }.getOrDefault(false)
            if (matched) {
                handlerHolder.handler.post(
                    WebFetchTask(
                        requestUrl,
                        headers,
                        finished,
                        handlerHolder,
                        webView,
                        continuation,
                    )
                )
            }
        }
        // Null lets the WebView load every request normally. A match only starts a separate fetch.
        return null
    }
}
