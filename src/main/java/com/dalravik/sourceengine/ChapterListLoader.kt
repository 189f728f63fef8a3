/*
 * Builds a book's chapter list by fetching table-of-contents pages and following the next-page
 * rule breadth-first through a queue. Each request is keyed by method, URL and body, so no page is
 * fetched twice, and at most 100 distinct pages are loaded. On each page, the list rule selects
 * elements that become SourceChapter entries through one AnalyzeRule. That analyzer shares a
 * variables map with SourcePutCallback. After the last page, chapters are deduplicated, optionally
 * reversed and renumbered, while analyzeOn turns parse failures into SourceException.
 */
package com.dalravik.sourceengine

import java.util.ArrayDeque
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ensureActive

class ChapterListLoader(
    private val engine: BookSourceEngine,
    private val source: BookSource,
    private val book: SourceBook,
) {
    suspend fun load(): List<SourceChapter> {
        engine.checkSourceSupported(source)
        val tocRule = source.ruleToc ?: throw SourceException("Chapter rule is empty: ${source.bookSourceName}")
        // The same map goes to the analyzer and to the script callback, so variables written by
        // scripts show up in each chapter's variablesToJson.
        val sharedVariables = engine.parseJsonMap(book.variable)
        val analyzer =
            AnalyzeRule(
                source = source,
                http = engine.sourceClient,
                gson = engine.gson,
                variables = sharedVariables,
                book = book,
                scriptCallback = SourcePutCallback(sharedVariables, engine, source),
            )
        // A leading "-" reverses the chapter order; the "-" and "+" prefixes are not part of the list rule.
        val reverse = tocRule.chapterList?.startsWith("-") == true
        val normalizedRule =
            tocRule.chapterList
                ?.removePrefix("-")
                ?.removePrefix("+")
        // With no separate TOC URL, the book page itself serves as the first TOC page.
        var request = analyzer.analyzeUrl(value = book.tocUrl ?: book.bookUrl)
        val chapters = mutableListOf<SourceChapter>()
        val visited = LinkedHashSet<String>()
        val nextQueue = ArrayDeque<SourceRequest>()
        nextQueue.add(request)

        // Takes the next request that was not fetched yet; at most 100 distinct pages are loaded.
        suspend fun nextRequest(): SourceRequest? {
            // Once 100 keys are recorded, this returns null even if URLs are still queued;
            // ensureActive lets cancellation end the loop.
            while (nextQueue.isNotEmpty() && visited.size < 100) {
                coroutineContext.ensureActive()
                val candidate = nextQueue.removeFirst()
                val cacheKey = buildString {
                    append(candidate.method).append('\n')
                    append(candidate.url).append('\n')
                    append(candidate.body.orEmpty())
                }
                if (visited.add(cacheKey)) {
                    return candidate
                }
            }
            return null
        }
        // The first call returns the initial request, since nothing has been visited yet.
        request = nextRequest() ?: return emptyList()
        while (true) {
            val response = engine.sourceClient.runWebRequest(source, request)
            val body = analyzer.parseContent(response.body, response.url)
            val elements =
                analyzeOn("目录列表解析失败: ", source.bookSourceName, book.name) {
                    analyzer.getList(body, normalizedRule)
                }
            chapters +=
                elements.mapIndexedNotNull { index, element ->
                    coroutineContext.ensureActive()
                    val name = analyzeOn("章节名解析失败: ", source.bookSourceName, book.name) {
                        analyzer.resolveUrl(element, tocRule.chapterName, false).trim()
                    }
                    val url = analyzeOn("章节地址解析失败: ", source.bookSourceName, book.name) {
                        analyzer.resolveUrl(element, tocRule.chapterUrl, false).trim()
                    }
                    // Elements with both a blank name and a blank URL are dropped, but they still
                    // use up an index position.
                    if (name.isBlank() && url.isBlank()) {
                        null
                    } else {
                        val chapterRequest = analyzer.analyzeUrl(element, url, false)
                        // chapters.size is the count before this page is appended, and index
                        // counts dropped elements too. Example: with 20 earlier chapters, element
                        // 3 gets 23 and a fallback title number of 24.
                        val chapterIndex = chapters.size + index
                        SourceChapter(
                            sourceUrl = source.bookSourceUrl,
                            bookUrl = book.bookUrl,
                            index = chapterIndex,
                            title = name.ifBlank { "第${chapterIndex + 1}集" },
                            url = engine.buildRequestUrl(chapterRequest),
                            baseUrl = response.url,
                            isVolume = analyzer.getBoolean(element, tocRule.isVolume),
                            isVip = analyzer.getBoolean(element, tocRule.isVip),
                            isPay = analyzer.getBoolean(element, tocRule.isPay),
                            variable = analyzer.variablesToJson(),
                            dataJson = analyzer.serialize(element),
                        )
                    }
                }
            // The next-page rule may return several URLs, one per line; blank lines are skipped.
            val nextUrl = analyzer.resolveUrl(body, tocRule.nextTocUrl, false)
            nextUrl
                .lineSequence()
                .map(String::trim)
                .filter(String::isNotEmpty)
                .map { analyzer.analyzeUrl(body, it) }
                .filter { next -> "${next.method}\n${next.url}\n${next.body.orEmpty()}" !in visited }
                .forEach(nextQueue::addLast)
            // Paging ends when the queue runs dry or the page cap is reached.
            request = nextRequest() ?: break
        }
        // Keeps the first chapter for each URL and every volume header, then reverses if asked and
        // renumbers from 0. The fallback titles keep their numbers from before this step.
        val normalized =
            chapters
                .distinctBy { if (it.isVolume) "${it.index}\n${it.url}" else it.url }
                .let { if (reverse) it.reversed() else it }
        return normalized.mapIndexed { index, chapter -> chapter.copy(index = index) }
    }
}

// Wraps unexpected parse failures into a SourceException naming the source and the book.
private inline fun <T> analyzeOn(
    prefix: String,
    sourceName: String?,
    bookName: String?,
    block: () -> T,
): T =
    try {
        // Cancellation and existing SourceExceptions pass through unchanged, so coroutine
        // cancellation still works and specific messages are kept.
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: SourceException) {
        throw e
    } catch (e: Throwable) {
        // A null source name and a null or blank book name are left out. Example: source "A" with
        // a blank book name gives prefix + "A".
        throw SourceException(
            prefix + listOfNotNull(sourceName, bookName?.takeIf { it.isNotBlank() }).joinToString("/"),
            e,
        )
    }
