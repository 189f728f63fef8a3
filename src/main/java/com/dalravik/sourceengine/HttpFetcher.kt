/*
 * Turns book-source rule strings into HTTP calls and returns their results. parseRequest splits a
 * rule into a URL and lenient JSON options and builds a SourceRequest. fetch then takes one of
 * three paths: it answers data: URLs locally, hands webView requests to WebViewHost, or sends the
 * request through OkHttp. Headers are layered in a fixed order: the source's header JSON, then
 * signature headers, then the request's own headers, then stored cookies when the jar is enabled;
 * cookies from responses are written back. runWebRequest moves the blocking fetch onto the IO
 * dispatcher.
 */
package com.dalravik.sourceengine

import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.stream.JsonReader
import com.google.gson.JsonParser
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.StringReader
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.TimeUnit

class HttpFetcher(
    private val cookieManager: SourceCookieStore,
    private val webViewHost: WebViewHost,
    private val gson: Gson,
    private val appInfo: AppInfo,
) {
    /**
     * One client per fetcher, with 30-second connect, read and write timeouts. Redirects are
     * followed automatically, including between http and https, so the final response URL can
     * differ from the requested one.
     */
    private val httpClient =
        OkHttpClient.Builder()
            .connectTimeout(
                30L,
                TimeUnit.SECONDS,
            ).readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .followRedirects(true)
            .followSslRedirects(true)
            .build()

    /**
     * fetch blocks its thread, so it runs on the IO dispatcher here, and any exception it throws
     * reaches the caller unchanged.
     */
    suspend fun runWebRequest(
        source: BookSource,
        request: SourceRequest,
        sourceRegex: String? = null,
        webJs: String? = null,
    ): SourceHttpResponse =
        kotlinx.coroutines.withContext(
            kotlinx.coroutines.Dispatchers
                .IO,
        ) {
            fetch(source, request, sourceRegex, webJs)
        }

    /**
     * Uses the same layered merge as fetch, where later maps override earlier ones for identical
     * keys, but adds no default User-Agent. Signature headers get a fresh nonce and time on every
     * call.
     */
    fun buildHeaders(
        source: BookSource,
        request: SourceRequest,
    ): LinkedHashMap<String, String> =
        linkedMapOf<String, String>().apply {
            putAll(parseHeaders(source.header))
            putAll(buildSignatureHeaders(source))
            putAll(request.headers)
            // The Cookie check ignores case, so a request header spelled "cookie" suppresses
            // stored cookies even though map keys are case sensitive.
            if (source.enabledCookieJar &&
                keys.none { it.equals("Cookie", ignoreCase = true) }
            ) {
                cookieManager
                    .getCookieHeader(
                        source.bookSourceUrl,
                        request.url,
                    )?.takeIf(String::isNotBlank)
                    ?.let { this["Cookie"] = it }
            }
        }

    fun fetch(
        source: BookSource,
        request: SourceRequest,
        sourceRegex: String?,
        webJs: String?,
    ): SourceHttpResponse {
        // data: URLs never reach the network, and the request headers are echoed back as the
        // response headers.
        if (request.url.startsWith("data:")) {
            val responseType = request.responseType
            // For "data:text/plain,a+b", header is "text/plain" and bodyPart is "a+b"; a URL with
            // no comma yields an empty body.
            val header = request.url.substring(5).substringBefore(',')
            val bodyPart = request.url.substringAfter(',', "")
            val inline =
                if (header.contains(";base64")) {
                    Base64.getDecoder().decode(bodyPart)
                } else {
                    // Plus signs are escaped first so URLDecoder keeps them literal instead of
                    // turning them into spaces, so "a+b%20c" decodes to "a+b c".
                    java.net.URLDecoder.decode(
                        bodyPart.replace("+", "%2B"),
                        "UTF-8",
                    ).toByteArray()
                }
            val text =
                if (responseType != null) {
                    // Any response type switches output to two lowercase hex digits per byte, so
                    // the bytes of "AB" become "4142" and byte -1 becomes "ff".
                    inline.joinToString("") {
                        "%02x".format(
                            it,
                        )
                    }
                } else {
                    // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
                    String(inline)
                }
            return SourceHttpResponse(
                url = request.url,
                body = text,
                headers = request.headers,
            )
        }
        val headers =
            linkedMapOf<String, String>().apply {
                putAll(parseHeaders(source.header))
                putAll(buildSignatureHeaders(source))
                putAll(request.headers)
                // A fixed mobile browser User-Agent is added only when no User-Agent header exists
                // in any case spelling.
                if (keys.none { it.equals("User-Agent", ignoreCase = true) }) {
                    this["User-Agent"] =
                        "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 Chrome/120 Mobile Safari/537.36"
                }
                if (source.enabledCookieJar &&
                    keys.none { it.equals("Cookie", ignoreCase = true) }
                ) {
                    cookieManager
                        .getCookieHeader(
                            source.bookSourceUrl,
                            request.url,
                        )?.takeIf(String::isNotBlank)
                        ?.let { this["Cookie"] = it }
                }
            }
        // WebView requests skip OkHttp entirely. The thread waits for the host, and a null answer
        // becomes a SourceException naming the source.
        if (request.webView) {
            return runBlockingWebRequest(request, headers, sourceRegex, webJs)
                ?: throw SourceException(
                    "Source requires WebView: ${source.bookSourceName}",
                )
        }
        val outgoingRequest =
            Request
                .Builder()
                .url(request.url)
                .headers(headers.toHeaders())
                .apply {
                    // GET and HEAD carry no body. Every other method, uppercased, gets a body,
                    // which is empty when none was given.
                    when (request.method.uppercase()) {
                        "GET" -> {
                            method("GET", null)
                        }

                        "HEAD" -> {
                            method("HEAD", null)
                        }

                        else -> {
                            val body = request.body.orEmpty()
                            // An explicit Content-Type header wins. Otherwise a trimmed body
                            // starting with { or [ is sent as JSON and anything else as form data,
                            // so "a=1" is form-encoded while " [1]" is JSON.
                            val contentType =
                                headers.entries
                                    .firstOrNull {
                                        it.key.equals("Content-Type", ignoreCase = true)
                                    }?.value
                                    ?: if (body.trim().startsWith("{") || body.trim().startsWith("[")) {
                                        "application/json; charset=utf-8"
                                    } else {
                                        "application/x-www-form-urlencoded; charset=utf-8"
                                    }
                            method(
                                request.method.uppercase(),
                                body.toRequestBody(contentType.toMediaTypeOrNull()),
                            )
                        }
                    }
                }.build()
        httpClient.newCall(outgoingRequest).execute().use { response ->
            if (source.enabledCookieJar) {
                // Cookies are stored before the status check, so error responses still update the
                // store. Each response of a redirect chain, oldest first, is stored under its own
                // URL.
                generateSequence(response) { it.priorResponse }.toList().asReversed().forEach { hop ->
                    cookieManager.saveCookies(
                        source.bookSourceUrl,
                        hop.request.url
                            .toString(),
                        hop.headers
                            .values("Set-Cookie"),
                    )
                }
            }
            // Only 2xx statuses pass; the message carries the status code and the final URL after
            // redirects.
            if (!response.isSuccessful) {
                throw SourceException("HTTP ${response.code}: ${response.request.url}")
            }
            return SourceHttpResponse(
                url =
                    response.request.url
                        .toString(),
                body =
                    if (request.responseType != null) {
                        // Uses the same hex encoding as the data: branch; a missing body gives an
                        // empty string.
                        response.body
                            ?.bytes()
                            ?.joinToString(
                                "",
                            ) { "%02x".format(it) }
                            .orEmpty()
                    } else {
                        response.body?.string().orEmpty()
                    },
                headers = headersToMap(response.headers),
            )
        }
    }

    /**
     * Bridges the suspending WebView call into the synchronous fetch. When reached through
     * runWebRequest, it holds an IO thread while waiting.
     */
    private fun runBlockingWebRequest(
        request: SourceRequest,
        headers: LinkedHashMap<String, String>,
        sourceRegex: String?,
        webJs: String?,
    ): SourceHttpResponse? =
        kotlinx.coroutines
            .runBlocking {
                webViewHost.webViewRequest(request, headers, sourceRegex, webJs)
            }

    /**
     * Splits a rule such as `page/2,{"body":{"k":1}}` into URL "page/2" and options. The object
     * body is serialized back to `{"k":1}`, and since a body key is present and no method is
     * given, the method becomes POST.
     */
    fun parseRequest(
        value: String,
        baseUrl: String?,
    ): SourceRequest {
        // Curly double quotes are straightened throughout the string, so options typed with them
        // still parse as JSON.
        val raw = value.trim().replace('\u201C', '"').replace('\u201D', '"')
        var quote: Char? = null
        var escaped = false
        var optionsIndex = -1
        // Locate the first unquoted comma that is followed by a JSON options object.
        raw.forEachIndexed { index, ch ->
            if (escaped) {
                escaped = false
                return@forEachIndexed
            }
            if (ch == '\\') {
                escaped = true
                return@forEachIndexed
            }
            if (quote != null) {
                if (ch == quote) quote = null
                return@forEachIndexed
            }
            if (ch == '\'' || ch == '"') {
                quote = ch
                return@forEachIndexed
            }
            // Only the first comma outside quotes that is followed by { counts. In `a,b,{}` the
            // split falls at the second comma, since the first is followed by "b".
            if (optionsIndex < 0 && ch == ',' && raw.substring(index + 1).trim().startsWith("{")) {
                optionsIndex = index
                return@forEachIndexed
            }
        }
        var urlPart =
            if (optionsIndex >= 0) {
                raw.substring(
                    0,
                    optionsIndex,
                )
            } else {
                raw
            }
        val optionsPart =
            if (optionsIndex >= 0) {
                // Options that fail to parse become null, which leaves a plain GET with no
                // headers, though the URL is still cut at the comma.
                parseJsonObject(
                    raw.substring(
                        optionsIndex + 1,
                    ),
                )
            } else {
                null
            }
        urlPart = urlPart.trim()
        // Relative URLs are resolved with java.net.URI: "next" against a base ending in "/book/1"
        // replaces the final "1". With no baseUrl, or one that cannot be parsed, the failure is
        // swallowed and the URL stays as written.
        if (!urlPart.startsWith("data:") &&
            !urlPart.startsWith("file:") &&
            !urlPart.startsWith("http://") &&
            !urlPart.startsWith("https://")
        ) {
            runCatching {
                checkNotNull(baseUrl) { "Missing base URL" }
                java.net.URI(baseUrl).resolve(urlPart).toString()
            }.onSuccess { urlPart = it }
        }
        // An explicit "method" option wins over the body rule. Headers are read only when the
        // option is a JSON object, and each value goes through asString. webView defaults to
        // false, and a JSON null type counts as no type.
        return SourceRequest(
            url = urlPart,
            method =
                optionsPart?.get("method")?.asString
                    ?: if (optionsPart?.has("body") ==
                        true
                    ) {
                        "POST"
                    } else {
                        "GET"
                    },
            body =
                optionsPart
                    ?.get("body")
                    ?.let {
                        // Primitive bodies, including numbers, become their string form, while
                        // objects and arrays are re-serialized as JSON text.
                        if (it is com.google.gson.JsonPrimitive) it.asString else gson.toJson(it)
                    },
            headers =
                optionsPart
                    ?.get("headers")
                    ?.takeIf { it.isJsonObject }
                    ?.asJsonObject
                    ?.entrySet()
                    ?.associate { it.key to it.value.asString }
                    .orEmpty(),
            webView = optionsPart?.get("webView")?.asBoolean ?: false,
            responseType = optionsPart?.get("type")?.takeIf { it !is JsonNull }?.asString,
        )
    }

    /**
     * OkHttp's get returns the last value for a repeated name, so only one value per header name
     * survives.
     */
    private fun headersToMap(headers: Headers): LinkedHashMap<String, String> =
        headers.names().associateWithTo(linkedMapOf()) { headers[it].orEmpty() }

    /**
     * Blank or unparsable header JSON yields an empty map instead of an error.
     */
    fun parseHeaders(value: String?): Map<String, String> {
        if (value.isNullOrBlank()) return emptyMap()
        val json = parseJsonObject(value) ?: return emptyMap()
        return json.entrySet().associate { it.key to it.value.asString }
    }

    /**
     * Lenient parsing accepts single quotes and unquoted keys. Any parse failure, or a top level
     * that is not an object, returns null.
     */
    private fun parseJsonObject(value: String): JsonObject? =
        runCatching {
            JsonParser
                .parseReader(
                    JsonReader(StringReader(value.trim()))
                        .apply {
                            isLenient = true
                        },
                ).asJsonObject
        }.getOrNull()

    // Signed headers required only by one specific book source.
    private fun buildSignatureHeaders(source: BookSource): Map<String, String> {
        // The name must match exactly; every other source gets no extra headers.
        if (source.bookSourceName != "有声小说大全") return emptyMap()
        val curtime = System.currentTimeMillis().toString()
        // Eight characters drawn from a 36-character alphabet with the shared SecureRandom.
        val nonce =
            (1..8)
                .map {
                    "abcdefghijklmnopqrstuvwxyz0123456789"[
                        random.nextInt("abcdefghijklmnopqrstuvwxyz0123456789".length),
                    ]
                }.joinToString("")
        // SHA-1 over the constant prefix, the nonce and the millisecond time, rendered as 40
        // lowercase hex digits.
        val checksum =
            MessageDigest
                .getInstance("SHA-1")
                .digest(
                    ("APP_SECRET_PLACEHOLDER" + nonce + curtime).toByteArray(StandardCharsets.UTF_8),
                ).joinToString("") { "%02x".format(it) }
        // The whole map is serialized into one JSON string sent as a single header value; the
        // LinkedHashMap keeps the key order in that JSON.
        val checksumPayload =
            gson.toJson(
                linkedMapOf(
                    "appid" to "APP_ID_PLACEHOLDER",
                    "nonce" to nonce,
                    "curtime" to curtime,
                    "checksum" to checksum,
                    "packageName" to appInfo.packageName,
                    "version" to "26.10.1",
                ),
            )
        return linkedMapOf(
            "checkSumDTO" to checksumPayload,
            "packageId" to appInfo.packageName,
            "version" to "26.10.1",
        )
    }

    companion object {
        /**
         * One SecureRandom shared by all fetcher instances for nonce generation.
         */
        private val random = SecureRandom()
    }
}
