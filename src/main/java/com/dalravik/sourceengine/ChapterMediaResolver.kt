/*
 * Turns one chapter into a playable media URL with request headers and a chapter key. Book
 * variables are loaded first and chapter variables override them, all shared with the analyzer and
 * the script callback. If there is no content rule and the chapter URL is already audio, no
 * request is made. Otherwise the page is fetched on the IO dispatcher, and a final audio URL is
 * returned directly. Failing that, the content rule, then sourceRegex and then replaceRegex derive
 * the URL.
 */
package com.dalravik.sourceengine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChapterMediaResolver(
    private val engine: BookSourceEngine,
    private val source: BookSource,
    private val book: SourceBook,
    private val chapter: SourceChapter,
) {
    suspend fun resolve(): ResolvedMedia {
        engine.checkSourceSupported(source)
        val sharedVariables =
            engine.parseJsonMap(book.variable).apply {
                // Chapter values replace book values under the same key.
                putAll(engine.parseJsonMap(chapter.variable))
            }
        val analyzer =
            AnalyzeRule(
                source = source,
                http = engine.sourceClient,
                gson = engine.gson,
                variables = sharedVariables,
                book = book,
                chapter = chapter,
                scriptCallback = SourcePutCallback(sharedVariables, engine, source),
            )
        val chapterRequest = analyzer.analyzeUrl(value = chapter.url)
        val rule = source.ruleContent
        val hasMediaExtractionRule = rule?.content?.isNotBlank() == true
        // Skips the network fetch entirely when the stored URL is already audio and nothing needs
        // extracting.
        if (!hasMediaExtractionRule && engine.isAudioUrl(chapterRequest.url)) {
            return ResolvedMedia(chapterRequest.url, engine.sourceClient.buildHeaders(source, chapterRequest), BookSourceEngine.chapterKey(book, chapter))
        }
        val response =
            withContext(Dispatchers.IO) {
                engine.sourceClient.runWebRequest(
                    source,
                    chapterRequest,
                    sourceRegex = rule?.sourceRegex,
                    webJs = rule?.webJs,
                )
            }
        val audio = engine.isAudioUrl(response.url)
        if (audio) {
            // The final response URL is used, but the headers come from the original chapter
            // request.
            return ResolvedMedia(response.url, engine.sourceClient.buildHeaders(source, chapterRequest), BookSourceEngine.chapterKey(book, chapter))
        }
        val body = response.body
        val parsed = analyzer.parseContent(body, response.url)
        // A pure script rule works on the raw response body.
        val jsOnly = rule?.content?.trim()?.let { it.startsWith("@js:") || it.startsWith("<js>") } == true
        val content = if (jsOnly) body else parsed
        var mediaUrl = analyzer.resolveUrl(content, rule?.content, false).trim()
        // The regex runs on the raw body only when the content rule gave a blank result, and the
        // whole match is used; with no match, mediaUrl stays blank.
        val matched =
            rule?.sourceRegex
                ?.takeIf { mediaUrl.isBlank() && it.isNotBlank() }
                ?.let { regex ->
                    Regex(regex).find(body)?.value.orEmpty()
                }?.takeIf { it.isNotBlank() } ?: mediaUrl
        mediaUrl = matched
        mediaUrl =
            rule?.replaceRegex
                ?.takeIf { it.isNotBlank() }
                ?.let { rule ->
                    val parts = rule.split("##", limit = 2)
                    runCatching {
                        Regex(parts[0]).replace(mediaUrl, parts.getOrElse(1) { "" })
                    }.getOrDefault(mediaUrl)
                } ?: mediaUrl
        if (mediaUrl.isBlank()) throw SourceException("Media URL is empty: ${source.bookSourceName}/${chapter.title}")
        // The final request is built from mediaUrl with the parsed or raw content as context, and
        // the headers follow that request.
        val mediaRequest = analyzer.analyzeUrl(content, mediaUrl)
        val headers = engine.sourceClient.buildHeaders(source, mediaRequest)
        return ResolvedMedia(mediaRequest.url, headers, BookSourceEngine.chapterKey(book, chapter))
    }
}
