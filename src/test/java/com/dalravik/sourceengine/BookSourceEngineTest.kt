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
    fun searchesAndLoadsChapterListAcrossPages() = runBlocking {
        val src = source()
        val books = engine.searchBooks(src, "river", 1)
        assertEquals(listOf("River Tales"), books.map { it.name })
        assertEquals("$base/book/1", books[0].bookUrl)
        assertEquals("Ann", books[0].author)
        assertEquals("$base/c.jpg", books[0].coverUrl)

        val book = engine.getBookInfo(src, books[0])
        val chapters = engine.getChapterList(src, book)
        assertEquals(listOf("One", "Two", "Three"), chapters.map { it.title })
        assertEquals(listOf(0, 1, 2), chapters.map { it.index })
        assertEquals("$base/a/3.mp3", engine.resolveMedia(src, book, chapters[2]).url)
    }

    @Test
    fun analyzeRuleReadsCssXPathJsonPathRegexScriptAndTemplates() {
        val rule = AnalyzeRule(source(), HttpFetcher(cookies, webView, Gson(), AppInfo("p")), Gson(), mutableMapOf(), key = "k1", scriptCallback = null)
        val doc = rule.parseContent("""<h1 class="title">Title</h1><ul><li><a href="/x">A</a></li><li><a href="/y">B</a></li></ul>""", base)
        assertEquals("Title", rule.getString(doc, "class.title@text"))
        assertEquals("/y", rule.getString(doc, "tag.li.1@tag.a@href"))
        assertEquals("Title|B", rule.getString(doc, "class.title@text##\\s*$##|B"))
        assertEquals(listOf("A", "B"), rule.getList(doc, "//li/a/text()").map { it.toString() })
        assertEquals("VGl0bGU=", rule.getString(doc, "class.title@text@js:java.base64Encode(result)"))
        assertEquals("Title-k1", rule.getString(doc, "{{class.title@text}}-{{@js:key}}"))
        assertEquals("123", rule.getString("abc123def", "@Regex:(\\d+)"))
        val json = rule.parseContent("""{"data":{"name":"N","tags":["a","b"]}}""", base)
        assertEquals("N", rule.getString(json, "$.data.name"))
        assertEquals(2, rule.getList(json, "$.data.tags[*]").size)
    }

    @Test
    fun unsupportedSourceAndFailingRequestThrow() {
        assertThrows(UnsupportedSourceException::class.java) { runBlocking { engine.searchBooks(source(type = 0), "river", 1) } }
        val failed = assertThrows(SourceException::class.java) { runBlocking { engine.searchBooks(source(searchUrl = "$base/missing"), "river", 1) } }
        assertEquals("HTTP 500: $base/missing", failed.message)
    }
}
