/*
 * Adapts rule-based book sources to the app's BookInfo and BookChapter records. Each call finds
 * the source by the book's origin URL in BookSourceRegistry, rebuilds the engine's book or chapter
 * from Gson JSON kept in a variable field, runs the engine and maps the result back. Saved records
 * carry the engine objects as JSON so that later calls can restore them. resolveMedia also gets
 * the media cache a content length by sending a one-byte range request, either inline or on a
 * shared background scope.
 */
package com.valtenix.smooth.source

import androidx.media3.datasource.cache.ContentMetadata
import player.cache.MediaCache
import com.dalravik.sourceengine.ResolvedMedia
import com.dalravik.sourceengine.SourceBook
import com.dalravik.sourceengine.SourceChapter
import com.dalravik.sourceengine.SourceSearchBook
import com.valtenix.smooth.room.entities.BookChapter
import com.valtenix.smooth.room.entities.BookInfo
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import timber.log.Timber

class RuleBookProvider : BookSource {

    private val sourceRegistry = BookSourceRegistry
    private val gson = Gson()

    override suspend fun fetchBookInfo(info: BookInfo): BookInfo {
        val source = sourceRegistry.repository().getSourceByUrl(info.origin)
            ?: error("书源已被删除: ${info.originName}")
        // If variable parses to null, the stored info is returned unchanged and the engine is
        // never called.
        val sourceBook = gson.fromJson(info.variable, SourceBook::class.java) ?: return info
        // Engine failures are logged and swallowed, so a failed refresh returns the old info. A
        // deleted source, checked above, still throws.
        val fetchedBook = runCatching {
            val engine = BookSourceRegistry.engine()
            val searchBook = SourceSearchBook(
                sourceUrl = sourceBook.sourceUrl,
                sourceName = sourceBook.sourceName,
                name = sourceBook.name,
                author = sourceBook.author,
                bookUrl = sourceBook.bookUrl,
                coverUrl = sourceBook.coverUrl,
                intro = sourceBook.intro,
                kind = sourceBook.kind,
                lastChapter = sourceBook.lastChapter,
                wordCount = sourceBook.wordCount,
                variable = sourceBook.variable,
            )
            engine.getBookInfo(source, searchBook)
        }.onFailure { e ->
            Timber.w(e, "${info.name} 刷新书源详情失败")
        }.getOrElse { return info }

        // Each fetched field replaces the stored one only when it is not null. For example, a null
        // intro keeps the old intro. The variable field is always rewritten from the fetched book,
        // minus extra.
        return info.copy(
            tocUrl = fetchedBook.tocUrl ?: info.tocUrl,
            intro = fetchedBook.intro ?: info.intro,
            latestChapterTitle = fetchedBook.lastChapter ?: info.latestChapterTitle,
            variable = gson.toJson(fetchedBook.copy(extra = null)),
            coverUrl = fetchedBook.coverUrl ?: info.coverUrl,
            categoryName = fetchedBook.kind ?: info.categoryName,
            wordCount = fetchedBook.wordCount ?: info.wordCount,
        ).apply {
            // Inside apply these names are the copy's merged fields, so endStatus uses the stored
            // values wherever the fetch returned null.
            endStatus = BookStatusHelper.endStatusOf(categoryName, latestChapterTitle)
        }
    }

    override suspend fun loadChapters(info: BookInfo): List<BookChapter> {
        val source = sourceRegistry.repository().getSourceByUrl(info.origin)
            ?: error("书源已被删除: ${info.originName}")
        // A variable that parses to null makes the !! below throw, so callers get an exception
        // rather than the unchanged info that fetchBookInfo returns.
        val sourceBook = gson.fromJson(info.variable, SourceBook::class.java)
        val engine = BookSourceRegistry.engine()
        val sourceChapters = engine.getChapterList(source, sourceBook!!)
        // Chapters are tied to the stored book's URL, not to any URL the engine returns.
        return sourceChapters.map { it.toBookChapter(info.bookUrl) }
    }

    /**
     * Builds a new record from a search hit: full details and the chapter list are fetched in
     * turn, and totalChapterNum is the list's size.
     */
    suspend fun loadSearchBookDetail(book: SourceSearchBook): Pair<BookInfo, List<BookChapter>> {
        val source = sourceRegistry.repository().getSourceByUrl(book.sourceUrl)
            ?: error("书源已被删除: ${book.sourceName}")
        val engine = BookSourceRegistry.engine()
        val sourceBook = engine.getBookInfo(source, book)
        val sourceChapters = BookSourceRegistry.engine().getChapterList(source, sourceBook)
        val info = BookInfo(
            name = sourceBook.name,
            author = sourceBook.author,
            intro = sourceBook.intro,
            categoryName = sourceBook.kind.orEmpty(),
            coverUrl = sourceBook.coverUrl,
            latestChapterTitle = sourceBook.lastChapter,
            bookUrl = sourceBook.bookUrl,
            variable = gson.toJson(sourceBook.copy(extra = null)),
            origin = sourceBook.sourceUrl,
            type = 1,
            originName = sourceBook.sourceName,
            tocUrl = sourceBook.tocUrl,
            originOrder = source.customOrder,
            endStatus = BookStatusHelper.endStatusOf(sourceBook.kind, sourceBook.lastChapter),
            totalChapterNum = sourceChapters.size,
            wordCount = sourceBook.wordCount,
        )
        // Both the record and its chapters use sourceBook.bookUrl, through info.bookUrl.
        return info to sourceChapters.map { it.toBookChapter(info.bookUrl) }
    }

    suspend fun resolveMedia(info: BookInfo, chapter: BookChapter): ResolvedMedia {
        val source = sourceRegistry.repository().getSourceByUrl(info.origin)
            ?: error("书源已被删除: ${info.originName}")
        val sourceBook = gson.fromJson(info.variable, SourceBook::class.java)
        val sourceChapter = gson.fromJson(chapter.variable, SourceChapter::class.java)
        val media = BookSourceRegistry.engine().resolveMedia(source, sourceBook!!, sourceChapter!!)
        // The key is built from both the book URL and the chapter URL, so each chapter gets its
        // own cache entry and length.
        val cacheKey = MediaCache.chapterCacheKey(info.bookUrl, chapter.url)
        // 检查 cache 是否已存有长度
        val cachedLength = runCatching {
            // Any error while reading the cache counts as an unknown length, -1.
            ContentMetadata.getContentLength(MediaCache.getCache().getContentMetadata(cacheKey))
        }.getOrNull() ?: -1L
        // A missing, zero or negative stored length triggers a probe. A known positive length
        // skips it.
        if (cachedLength <= 0) {
            // Asks whether byte 0 of the chapter is cached. An error here counts as not cached,
            // which takes the background path.
            val headCached = runCatching {
                MediaCache.getCache().isCached(cacheKey, 0L, 1L)
            }.getOrDefault(false)
            if (headCached) {
                // Wait for the length probe before handing the media out
                withContext(Dispatchers.IO) { probeMediaLength(media, cacheKey, httpClient.value) }
            } else {
                // Probe the length in the background without waiting
                scope.launch { probeMediaLength(media, cacheKey, httpClient.value) }
            }
        }
        return media
    }

    internal companion object {
        /**
         * SupervisorJob stops one failed probe from cancelling the others. The scope is shared by
         * every instance and is not cancelled here.
         */
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        /**
         * The client is created only when the first probe needs it.
         */
        val httpClient = lazy { OkHttpProvider.get() }
        val cacheStore = lazy { MediaCache.getCache() }
    }

    /**
     * Requests the first byte of the media to learn its total length and stores it for the cache key.
     */
    internal fun probeMediaLength(media: ResolvedMedia, cacheKey: String, client: OkHttpClient) {
        try {
            val request = okhttp3.Request.Builder()
                .url(media.url)
                .apply { media.headers.forEach { (k, v) -> header(k, v) } }
                .header("Range", "bytes=0-0")
                .build()
            client.newCall(request).execute().use { resp ->
                if (!resp.isSuccessful) return
                val contentLength = if (resp.code == 206) {
                    val cr = resp.header("Content-Range")
                    cr?.substringAfterLast('/')?.toLongOrNull()
                } else {
                    // A 2xx other than 206 is read as the range being ignored, so Content-Length
                    // is taken as the full size. A missing or non-numeric value stores nothing.
                    resp.header("Content-Length")?.toLongOrNull()
                }
                if (contentLength != null) {
                    MediaCache.storeContentLength(contentLength, cacheKey)
                }
            }
        } catch (t: Throwable) {
            // Every failure, network errors included, is logged here rather than thrown, so
            // neither probe path can make resolveMedia fail.
            Timber.tag("RuleBookProvider").w(t, "获取章节内容长度失败")
        }
    }

    /**
     * extra is stripped from the stored variable.
     */
    private fun SourceChapter.toBookChapter(bookUrl: String): BookChapter = BookChapter(
        url = url,
        title = title,
        baseUrl = baseUrl,
        bookUrl = bookUrl,
        index = index,
        isVip = isVip,
        isPay = isPay,
        isVolume = isVolume,
        variable = gson.toJson(copy(dataJson = null)),
    )
}
