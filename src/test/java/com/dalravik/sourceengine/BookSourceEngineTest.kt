package com.dalravik.sourceengine

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookSourceEngineTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val path = ex.requestURI.toString()
            val (code, body) = when {
                path == "/search?q=river&p=1" -> 200 to
                    """<ul><li class="book"><a href="/book/1">River Tales</a><span class="author">Ann</span><img src="/c.jpg"></li>
                       <li class="book"><a href="">Broken</a></li></ul>"""
                path == "/book/1" -> 200 to """{"list":[{"t":"One","u":"/a/1.mp3"},{"t":"Two","u":"/a/2.mp3"}],"next":"/book/1?page=2"}"""
                path == "/book/1?page=2" -> 200 to """{"list":[{"t":"Three","u":"/a/3.mp3"}]}"""
                else -> 500 to "down"
            }
            val bytes = body.toByteArray()
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"
    private val cookies = object : SourceCookieStore {
        override fun getCookieHeader(sourceUrl: String, requestUrl: String): String? = null
        override fun saveCookies(sourceUrl: String, requestUrl: String, setCookieHeaders: List<String>) {}
    }
    private val webView = object : WebViewHost {
        override suspend fun loadUrl(url: String, headers: Map<String, String>, sourceRegex: String?, webJs: String?) =
            throw SourceException("no WebView")
    }
    private val engine = BookSourceEngine(cookies, webView, AppInfo("com.valtenix.smooth"), null)

    private fun source(type: Int = 1, searchUrl: String = "/search?q={{@js:key}}&p={{@js:page}}") = Gson().fromJson(
        """{"bookSourceUrl":"$base","bookSourceName":"Local","bookSourceType":$type,"searchUrl":"$searchUrl",
           "ruleSearch":{"bookList":"class.book","name":"tag.a@text","bookUrl":"tag.a@href","author":"class.author@text","coverUrl":"tag.img@src"},
           "ruleToc":{"chapterList":"$.list[*]","chapterName":"$.t","chapterUrl":"$.u","nextTocUrl":"$.next"}}""",
        BookSource::class.java,
    )

    @After
    fun stop() = server.stop(0)

    @Test
    fun unsupportedSourceIsRefusedBeforeAnyRequest() {
        assertThrows(UnsupportedSourceException::class.java) { runBlocking { engine.searchBooks(source(type = 0), "river", 1) } }
    }
}
