/*
 * Stand-in for a third-party audiobook site that book sources read (the sites behind the app's
 * remote book-source list can't be had). Served by BackendServer under /site/, built from the same
 * catalog: a search page (HTML, and JSON under /site/api/), book pages whose chapter list spans two
 * pages, chapter pages holding the audio link (the backend's /audio/ path), and a login page that
 * sets a session cookie, which VIP chapter pages require. sources() is the book-source list whose
 * rules read this site; BackendServer hands it out as the remote source list (getBookSource).
 */
package stubs.server

import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

class SourceSite(private val backend: BackendServer) {
    private val site get() = "${backend.baseUrl}site/"

    /** The book sources for this site, as the remote list (erpBookUrlJson) holds them. */
    fun sources(): List<Map<String, Any?>> = listOf(
        linkedMapOf(
            "bookSourceUrl" to site, "bookSourceName" to "Site", "bookSourceType" to 1, "enabledCookieJar" to true,
            "loginUrl" to "${site}login", "searchUrl" to "${site}search?key={{key}}",
            // A script header: the audio request names the chapter page it came from.
            "header" to "/**/JSON.stringify({Referer: baseUrl})",
            "ruleSearch" to mapOf("bookList" to "ul.books li", "name" to "//a[@class='name']/text()", "author" to "span.author",
                "bookUrl" to "@Regex:href=\"([^\"]+)\"", "coverUrl" to "//img/@src"),
            "ruleToc" to tocRule,
            "ruleContent" to mapOf("sourceRegex" to "audio src=\"[^\"]+\"", "replaceRegex" to "^audio src=\"|\"$##"),
        ),
        linkedMapOf(
            "bookSourceUrl" to "${site}api/", "bookSourceName" to "Site JSON", "bookSourceType" to 1,
            "searchUrl" to "${site}api/search?key={{key}}",
            "ruleSearch" to mapOf("bookList" to "$.data[*]", "name" to "$.name", "author" to "$.author", "bookUrl" to "$.url"),
            "ruleToc" to tocRule,
            "ruleContent" to mapOf("sourceRegex" to "/audio/\\d+\\.wav"),
        ),
    )

    private val tocRule = mapOf("chapterList" to "ul.chapters li", "chapterName" to "//a/text()",
        "chapterUrl" to "@Regex:href=\"([^\"]+)\"", "nextTocUrl" to "//a[@class='next']/@href")

    private fun html(body: String) = "<html><head><meta charset=\"utf-8\"></head><body>$body</body></html>"

    /** Answers GET /site/...; false when the path is not the site's. */
    fun handle(ex: HttpExchange, path: String): Boolean {
        val query = ex.requestURI.rawQuery.orEmpty().split('&').associate {
            it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val key = query["key"]?.trim().orEmpty()
        val found = backend.books.filter { key.isNotEmpty() && (it.name.contains(key) || it.author.contains(key)) }
        val loggedIn = ex.requestHeaders.getFirst("Cookie")?.contains("sid=") == true
        val parts = path.removePrefix("site/").split('/')
        val text = when {
            parts == listOf("search") -> html("<ul class=\"books\">" + found.joinToString("") {
                "<li><a class=\"name\" href=\"/site/book/${it.id}\">${it.name}</a><span class=\"author\">${it.author}</span>" +
                    "<img src=\"/cover/${it.id}.png\"></li>"
            } + "</ul>")
            parts == listOf("api", "search") -> backend.gson.toJson(mapOf("data" to found.map {
                mapOf("name" to it.name, "author" to it.author, "url" to "/site/book/${it.id}")
            }))
            parts == listOf("login") -> {
                ex.responseHeaders.add("Set-Cookie", "sid=reader-${System.nanoTime()}; Path=/")
                html("<p>已登录</p>")
            }
            parts.size == 2 && parts[0] == "book" -> {
                val b = backend.books.firstOrNull { "${it.id}" == parts[1] } ?: return false
                val half = (b.chapters + 1) / 2
                val second = query["page"] == "2"
                html("<h1>${b.name}</h1><ul class=\"chapters\">" + (if (second) half + 1..b.chapters else 1..half).joinToString("") {
                    "<li><a href=\"/site/chapter/${backend.chapterId(b, it)}\">${b.name} 第${it}集</a></li>"
                } + "</ul>" + if (second) "" else "<a class=\"next\" href=\"/site/book/${b.id}?page=2\">下一页</a>")
            }
            parts.size == 2 && parts[0] == "chapter" -> {
                val id = parts[1].toLongOrNull() ?: return false
                val b = backend.books.firstOrNull { it.id == id / 1000 } ?: return false
                val i = (id % 1000).toInt()
                if (i !in 1..b.chapters) return false
                // VIP books' later chapters (as the backend marks them) show their audio to a signed-in reader only.
                html("<h1>${b.name} 第${i}集</h1>" + if (b.vip == 1 && i > 3 && !loggedIn) "<p>请先登录</p>" else "<audio src=\"/audio/$id.wav\"></audio>")
            }
            else -> return false
        }
        val type = if (text.startsWith("{")) "application/json;charset=UTF-8" else "text/html;charset=UTF-8"
        ex.responseHeaders.add("Content-Type", type)
        val bytes = text.toByteArray()
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
        return true
    }
}
