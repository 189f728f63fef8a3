package com.dalravik.sourceengine

import com.valtenix.smooth.source.CookieStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import prefs.SourceVariableStore
import app.db.adapter.MultiHolder
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.system.measureTimeMillis

class BookSourceEngine(
    cookieStore: CookieStore,
    webViewHost: MultiHolder,
    appInfo: AppInfo,
    private val preferences: SourceVariableStore?,
) {
    private val gson = Gson()
    /**
     * Variable maps per bookSourceUrl, kept for the engine's lifetime and shared by every search
     * on that source.
     */
    private val bookCaches = ConcurrentHashMap<String, ConcurrentHashMap<String, String>>()
    private val sourceClient = HttpFetcher(
        cookieStore = cookieStore,
        webViewHost = webViewHost,
        gson = gson,
        appInfo = appInfo,
    )

    /**
     * Throws SourceException if the search URL is blank, before any request is sent.
     */
    suspend fun searchBooks(
        source: BookSource,
        keyword: String,
        page: Int,
    ): List<SourceSearchBook> = withContext(Dispatchers.IO) {
        source.checkSupported()
        val searchUrl = source.searchUrl?.takeUnless { it.isBlank() }
            ?: throw SourceException("Search URL is empty: ${source.bookSourceName}")
        val variables = getVariables(source.bookSourceUrl)
        val analyzer = AnalyzeRule(
            source = source,
            fetcher = sourceClient,
            gson = gson,
            variables = variables,
            keyword = keyword,
            page = page,
            putVariable = SourcePutCallback(variables, this@BookSourceEngine, source),
        )
        val baseUrl = analyzer.getString(analyzer.document, searchUrl, isUrl = true)
        val request = analyzer.analyzeUrl(analyzer.document, baseUrl)
        lateinit var response: SourceHttpResponse
        // Times only the fetch, not parsing; every result from this page carries the same latency.
        val latency = measureTimeMillis {
            response = sourceClient.fetch(source, request)
        }
        val document = analyzer.parseContent(response.body, response.url)
        val ruleSearch = source.ruleSearch
            ?: throw SourceException("Search rule is empty: ${source.bookSourceName}")

        // Entries with a blank name or book URL are dropped, not reported.
        analyzer.getList(document, ruleSearch.bookList).mapNotNull { item ->
            ensureActive()
            val name = analyzer.getRuleString(item, ruleSearch.name, false).trim()
            val rawBookUrl = analyzer.getRuleString(item, ruleSearch.bookUrl, false).trim()
            if (name.isBlank() || rawBookUrl.isBlank()) return@mapNotNull null
            val bookUrlRequest = analyzer.analyzeUrl(item, rawBookUrl, isUrl = false)

            SourceSearchBook(
                sourceUrl = source.bookSourceUrl,
                sourceName = source.bookSourceName,
                name = name,
                author = analyzer.getRuleString(item, ruleSearch.author, false),
                bookUrl = bookUrlRequest.buildRequestUrl(),
                coverUrl = analyzer.getRuleString(item, ruleSearch.coverUrl, true).takeUnless { it.isBlank() },
                intro = analyzer.getRuleString(item, ruleSearch.intro, false).takeUnless { it.isBlank() },
                kind = analyzer.getRuleString(item, ruleSearch.kind, false).takeUnless { it.isBlank() },
                lastChapter = analyzer.getRuleString(item, ruleSearch.lastChapter, false).takeUnless { it.isBlank() },
                wordCount = analyzer.getRuleString(item, ruleSearch.wordCount, false).takeUnless { it.isBlank() },
                variables = analyzer.variablesToJson(),
                searchLatency = latency,
                rawJson = analyzer.run { item.toJsonString() },
            )
        }
    }

    private fun getVariables(sourceUrl: String): ConcurrentHashMap<String, String> {
        // Two callers may both load from preferences, but putIfAbsent keeps the first map, so all
        // callers then share one instance. With no preferences the map starts empty.
        return bookCaches[sourceUrl] ?: run {
            val map = preferences?.loadVariables(sourceUrl) ?: emptyMap()
            val concurrent = ConcurrentHashMap(map)
            val previous = bookCaches.putIfAbsent(sourceUrl, concurrent)
            previous ?: concurrent
        }
    }

    private fun BookSource.checkSupported() {
        if (!isSupported()) throw UnsupportedSourceException(this)
    }

    private fun String?.parseJsonMap(): Map<String, String> {
        // Null, blank or malformed JSON all give an empty map.
        if (isNullOrBlank()) return mutableMapOf()
        val type = object : TypeToken<Map<String, String>>() {}.type
        return runCatching {
            gson.fromJson<Map<String, String>>(this, type).toMutableMap()
        }.getOrElse { mutableMapOf() }
    }

    private fun SourceRequest.buildRequestUrl(): String {
        // A plain GET with no body, headers, WebView flag or response type is returned as the bare
        // URL.
        val hasRequestOptions = body != null ||
            headers.isNotEmpty() ||
            !method.equals("GET", ignoreCase = true) ||
            webView ||
            responseType != null
        if (!hasRequestOptions) return normalizedUrl

        // Insertion order fixes the key order, e.g. POST with body "a=1" gives
        // url,{"method":"POST","body":"a=1"}.
        val setting = LinkedHashMap<String, Any?>()
        setting["method"] = method
        body?.let { setting["body"] = it }
        if (headers.isNotEmpty()) setting["headers"] = headers
        if (webView) setting["webView"] = true
        responseType?.let { setting["type"] = it }
        return "$normalizedUrl,${gson.toJson(setting)}"
    }

    private fun String.isAudioUrl(): Boolean {
        // The query string is cut before matching, so "x.MP3?t=1" counts as audio; the data:audio
        // prefix check is case-sensitive.
        val lower = substringBefore('?').lowercase(Locale.ROOT)
        return audioExtensions.any { lower.endsWith(it) } || startsWith("data:audio")
    }

    companion object {
        private val audioExtensions = setOf(".mp3", ".m4a", ".aac", ".flac", ".ogg", ".wav", ".m3u8")

        // Key built from the hashes of the source, book and chapter URLs.
        fun chapterKey(book: SourceBook, chapter: SourceChapter): String =
            "source:${book.sourceUrl.hashCode()}:${book.bookUrl.hashCode()}:${chapter.url.hashCode()}"
    }
}
