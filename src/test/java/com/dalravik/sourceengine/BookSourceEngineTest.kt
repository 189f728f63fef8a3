package com.dalravik.sourceengine

import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookSourceEngineTest {
    private val cookies = object : SourceCookieStore {
        override fun getCookieHeader(sourceUrl: String, requestUrl: String): String? = null
        override fun saveCookies(sourceUrl: String, requestUrl: String, setCookieHeaders: List<String>) {}
    }
    private val webView = object : WebViewHost {
        override suspend fun loadUrl(url: String, headers: Map<String, String>, sourceRegex: String?, webJs: String?) =
            throw SourceException("no WebView")
    }
    private val engine = BookSourceEngine(cookies, webView, AppInfo("com.valtenix.smooth"), null)

    @Test
    fun unsupportedSourceIsRefusedBeforeAnyRequest() {
        val source = Gson().fromJson(
            """{"bookSourceUrl":"http://127.0.0.1:9/","bookSourceName":"Text","bookSourceType":0,"searchUrl":"/search"}""",
            BookSource::class.java,
        )
        assertThrows(UnsupportedSourceException::class.java) { runBlocking { engine.searchBooks(source, "river", 1) } }
    }
}
