/*
 * Tests that BookSourceEngine refuses this source with UnsupportedSourceException from
 * searchBooks, and that HttpFetcher hands the Set-Cookie header of a 302 response to the cookie
 * store. The fakes share one setup: a cookie store that holds no cookies and a WebView host that
 * always fails.
 */
package com.dalravik.sourceengine

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookSourceEngineTest {
    /**
     * Sends no Cookie header and drops every cookie it is given.
     */
    private val cookies = object : SourceCookieStore {
        override fun getCookieHeader(sourceUrl: String, requestUrl: String): String? = null
        override fun saveCookies(sourceUrl: String, requestUrl: String, setCookieHeaders: List<String>) {}
    }
    /**
     * Any load that needs a WebView ends in SourceException.
     */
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

    @Test
    fun aCookieSetOnARedirectIsStored() {
        // Port 0 lets the system pick a free port, which is read back from server.address below.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/login") {
            it.responseHeaders.add("Set-Cookie", "sid=42; Path=/")
            it.responseHeaders.add("Location", "/home")
            // A length of -1 sends no body. The cookie comes on this redirect, while the /home
            // answer sets none.
            it.sendResponseHeaders(302, -1)
            it.close()
        }
        server.createContext("/home") { it.sendResponseHeaders(200, -1); it.close() }
        server.start()
        val saved = mutableListOf<String>()
        val store = object : SourceCookieStore {
            override fun getCookieHeader(sourceUrl: String, requestUrl: String): String? = null
            // Records every Set-Cookie value handed over, for the assertion at the end.
            override fun saveCookies(sourceUrl: String, requestUrl: String, setCookieHeaders: List<String>) { saved += setCookieHeaders }
        }
        val url = "http://127.0.0.1:${server.address.port}"
        val source = Gson().fromJson("""{"bookSourceUrl":"$url","bookSourceName":"Text","enabledCookieJar":true}""", BookSource::class.java)
        try {
            HttpFetcher(store, webView, Gson(), AppInfo("com.valtenix.smooth")).fetch(source, SourceRequest("$url/login", "GET", null, emptyMap(), false, null), null, null)
        } finally {
            server.stop(0)
        }
        // The single header is expected exactly as the server sent it, with its Path attribute.
        assertEquals(listOf("sid=42; Path=/"), saved)
    }
}
