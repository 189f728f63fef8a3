package web

import android.webkit.WebView
import com.dalravik.sourceengine.SourceHttpResponse
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import webview.WebViewFetcher

/**
 * Finishes a WebView load with the sub-request URL that matched the source's regex.
 */
class WebFetchTask(
    private val url: String,
    private val headers: Map<String, String>,
    private val finished: AtomicBoolean,
    private val holder: WebViewFetcher,
    private val webView: WebView?,
    private val continuation: CancellableContinuation<Result<SourceHttpResponse>>,
) : Runnable {
    override fun run() {
        complete(finished, holder, webView, continuation, Result.success(SourceHttpResponse(url, "", headers)))
    }

    companion object {
        /** Only the first result counts; the WebView is destroyed on the main thread. */
        fun complete(
            finished: AtomicBoolean,
            holder: WebViewFetcher,
            webView: WebView?,
            continuation: CancellableContinuation<Result<SourceHttpResponse>>,
            result: Result<SourceHttpResponse>,
        ) {
            if (!finished.compareAndSet(false, true)) return
            holder.handler.post {
                webView?.stopLoading()
                webView?.destroy()
            }
            if (continuation.isActive) continuation.resume(result)
        }
    }
}
