package webview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.dalravik.sourceengine.SourceHttpResponse
import com.dalravik.sourceengine.WebViewHost
import com.google.gson.Gson
import com.valtenix.smooth.source.SourceWebViewClient
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Loads book-source pages in an off-screen WebView on the main thread; SourceWebViewClient hands
 * back the page HTML or the matching sub-request.
 */
class WebViewFetcher(private val context: Context) : WebViewHost {
    val handler = Handler(Looper.getMainLooper())
    val gson = Gson()

    @SuppressLint("SetJavaScriptEnabled")
    override suspend fun loadUrl(
        url: String,
        headers: Map<String, String>,
        sourceRegex: String?,
        webJs: String?,
    ): SourceHttpResponse = suspendCancellableCoroutine<Result<SourceHttpResponse>> { cont ->
        handler.post {
            val webView = WebView(context)
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = SourceWebViewClient(sourceRegex, this, headers, AtomicBoolean(false), webView, cont, webJs)
            webView.loadUrl(url, headers)
        }
    }.getOrThrow()
}
