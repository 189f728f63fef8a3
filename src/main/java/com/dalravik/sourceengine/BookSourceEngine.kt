/*
 * Runs a book source's rules to search for books, turns a search result into a book, and hands
 * chapter loading and media resolution to loader classes that receive this engine. Every call
 * shares one Gson and one HTTP fetcher. Each source gets one in-memory variable map, loaded once
 * from preferences and handed to each analyzer built for that source. A search evaluates the
 * search URL rule, fetches it, parses the reply, and maps each list item into a result. The
 * helpers check support, read JSON maps, encode request options into a URL string and test for
 * audio links.
 */
package com.dalravik.sourceengine

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import prefs.SourceVariableStore
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.system.measureTimeMillis

class BookSourceEngine(
    cookieStore: SourceCookieStore,
    webViewHost: WebViewHost,
    appInfo: AppInfo,
    internal val preferences: SourceVariableStore?,
) {
    internal val gson = Gson()
    /**
     * Keyed by bookSourceUrl. The same map instance goes to every analyzer and script callback for
     * that source, so entries put into it stay visible to later calls while this engine lives.
     */
    private val bookCaches = ConcurrentHashMap<String, ConcurrentHashMap<String, String>>()
    internal val sourceClient = HttpFetcher(
        cookieManager = cookieStore,
        webViewHost = webViewHost,
        gson = gson,
        appInfo = appInfo,
    )

    suspend fun searchBooks(
        source: BookSource,
        keyword: String,
        page: Int,
    ): List<SourceSearchBook> = withContext(Dispatchers.IO) {
        checkSourceSupported(source)
        // Both a null and a blank search URL throw here, before any variables are loaded or any
        // request is sent.
        val searchUrl = source.searchUrl?.takeUnless { it.isBlank() }
            ?: throw SourceException("Search URL is empty: ${source.bookSourceName}")
        val variables = getVariables(source.bookSourceUrl)
        val analyzer = AnalyzeRule(
            source = source,
            http = sourceClient,
            gson = gson,
            variables = variables,
            key = keyword,
            page = page,
            scriptCallback = SourcePutCallback(variables, this@BookSourceEngine, source),
        )
        // The search URL rule is evaluated as a URL string and then turned into a request, which
        // may carry a method, body and headers.
        val baseUrl = analyzer.getString(analyzer.document, searchUrl, isUrl = true)
        val request = analyzer.analyzeUrl(analyzer.document, baseUrl)
        lateinit var response: SourceHttpResponse
        // Only the network fetch is timed, not parsing. The same latency is stored on every result
        // from this page.
        val latency = measureTimeMillis {
            response = sourceClient.fetch(source, request, null, null)
        }
        val document = analyzer.parseContent(response.body, response.url)
        // This check comes after the fetch, so a source with no search rule still makes one
        // request before it throws.
        val ruleSearch = source.ruleSearch
            ?: throw SourceException("Search rule is empty: ${source.bookSourceName}")

        analyzer.getList(document, ruleSearch.bookList).mapNotNull { item ->
            ensureActive()
            val name = analyzer.resolveUrl(item, ruleSearch.name, false).trim()
            val rawBookUrl = analyzer.resolveUrl(item, ruleSearch.bookUrl, false).trim()
            // Items with a blank name or book URL are dropped. The other blank fields become null
            // below.
            if (name.isBlank() || rawBookUrl.isBlank()) return@mapNotNull null
            val bookUrlRequest = analyzer.analyzeUrl(item, rawBookUrl, addHeaders = false)

            SourceSearchBook(
                sourceUrl = source.bookSourceUrl,
                sourceName = source.bookSourceName,
                name = name,
                author = analyzer.resolveUrl(item, ruleSearch.author, false),
                bookUrl = buildRequestUrl(bookUrlRequest),
                coverUrl = analyzer.resolveUrl(item, ruleSearch.coverUrl, true).takeUnless { it.isBlank() },
                intro = analyzer.resolveUrl(item, ruleSearch.intro, false).takeUnless { it.isBlank() },
                kind = analyzer.resolveUrl(item, ruleSearch.kind, false).takeUnless { it.isBlank() },
                lastChapter = analyzer.resolveUrl(item, ruleSearch.lastChapter, false).takeUnless { it.isBlank() },
                wordCount = analyzer.resolveUrl(item, ruleSearch.wordCount, false).takeUnless { it.isBlank() },
                variable = analyzer.variablesToJson(),
                responseTimeMs = latency,
                dataJson = analyzer.serialize(item),
            )
        }
    }

    /** A search result as the book its chapter list is loaded for; the chapters come from bookUrl. */
    fun getBookInfo(source: BookSource, book: SourceSearchBook): SourceBook {
        // Only copies fields across; the item's serialized data moves from dataJson into extra.
        checkSourceSupported(source)
        return SourceBook(
            sourceUrl = book.sourceUrl,
            sourceName = book.sourceName,
            name = book.name,
            author = book.author,
            bookUrl = book.bookUrl,
            coverUrl = book.coverUrl,
            intro = book.intro,
            kind = book.kind,
            lastChapter = book.lastChapter,
            wordCount = book.wordCount,
            variable = book.variable,
            extra = book.dataJson,
        )
    }

    /**
     * Each call builds a new loader, so no loader state is shared between calls.
     */
    suspend fun getChapterList(source: BookSource, book: SourceBook): List<SourceChapter> =
        ChapterListLoader(this, source, book).load()

    suspend fun resolveMedia(source: BookSource, book: SourceBook, chapter: SourceChapter): ResolvedMedia =
        ChapterMediaResolver(this, source, book, chapter).resolve()

    private fun getVariables(sourceUrl: String): ConcurrentHashMap<String, String> {
        // Two threads may both miss and load from preferences. putIfAbsent keeps only the first
        // map, and the other copy is dropped, so all callers share one map. Null preferences give
        // an empty map.
        return bookCaches[sourceUrl] ?: run {
            val map = preferences?.loadVariables(sourceUrl) ?: emptyMap()
            val concurrent = ConcurrentHashMap(map)
            val previous = bookCaches.putIfAbsent(sourceUrl, concurrent)
            previous ?: concurrent
        }
    }

    internal fun checkSourceSupported(source: BookSource) {
        if (!source.isSupported) throw UnsupportedSourceException(source)
    }

    internal fun parseJsonMap(value: String?): MutableMap<String, String> {
        // Null, blank or malformed JSON all give an empty mutable map.
        if (value.isNullOrBlank()) return mutableMapOf()
        val type = object : TypeToken<Map<String, String>>() {}.type
        return runCatching {
            gson.fromJson<Map<String, String>>(value, type).toMutableMap()
        }.getOrElse { mutableMapOf() }
    }

    internal fun buildRequestUrl(request: SourceRequest): String = with(request) {
        // A plain GET with no headers, body, WebView flag or response type returns normalizedUrl
        // unchanged. A POST with body a=1 gives url,{"method":"POST","body":"a=1"}. The
        // LinkedHashMap keeps the key order method, body, headers, webView, type.
        val hasRequestOptions = body != null ||
            headers.isNotEmpty() ||
            !method.equals("GET", ignoreCase = true) ||
            webView ||
            responseType != null
        if (!hasRequestOptions) return@with normalizedUrl

        val setting = LinkedHashMap<String, Any?>()
        setting["method"] = method
        body?.let { setting["body"] = it }
        if (headers.isNotEmpty()) setting["headers"] = headers
        if (webView) setting["webView"] = true
        responseType?.let { setting["type"] = it }
        "$normalizedUrl,${gson.toJson(setting)}"
    }

    internal fun isAudioUrl(url: String): Boolean {
        val lower = url.substringBefore('?').lowercase(Locale.ROOT)
        return audioExtensions.any { lower.endsWith(it) } || url.startsWith("data:audio")
    }

    companion object {
        /**
         * m3u8 playlists count as audio here along with single-file formats.
         */
        private val audioExtensions = setOf(".mp3", ".m4a", ".aac", ".flac", ".ogg", ".wav", ".m3u8")

        // Key built from the hashes of the source, book and chapter URLs.
        fun chapterKey(book: SourceBook, chapter: SourceChapter): String =
            "source:${book.sourceUrl.hashCode()}:${book.bookUrl.hashCode()}:${chapter.url.hashCode()}"
    }
}
