/*
 * Holds the app's media cache and the media3 factories around it, each built lazily by a
 * ServiceProvider kind on first read. createMediaSource packs request headers into the media uri
 * as JSON after a separator, and the resolving data source factory strips them off again before
 * the request. preloadToCache instead passes headers directly in a DataSpec and fills the first 3
 * MiB of a key in the background. The lazy values depend on each other, so reading the
 * cache-reading factory also creates the cache itself.
 */
package player.cache

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.ContentMetadataMutations
import androidx.media3.extractor.DefaultExtractorsFactory
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.LogManager
import okhttp3.OkHttpClient

object MediaCache {

  val headersType = lazy { HeadersTypeToken().type }

  val feedbackLazy = lazy { DefaultExtractorsFactory() }

  val dataSourceFactory = lazy(ServiceProvider(0))

  init {
    // built but not kept
    lazy(ServiceProvider(1))
  }

  val cacheFactory = lazy(ServiceProvider(2))

  val okHttpFactory = lazy(ServiceProvider(3))

  /**
   * The internal cache used by this object.
   */
  val exoCache = lazy(ServiceProvider(4))

  fun getCache() = exoCache.value as Cache

  /**
   * The length prefix keeps keys distinct even though urls hold colons: bookUrl "a:b" with chapter
   * "c" gives "chapter:3:a:b:c", while bookUrl "a" with chapter "b:c" gives "chapter:1:a:b:c".
   */
  fun chapterCacheKey(bookUrl: String, chapterId: String): String
      = "chapter:${bookUrl.length}:${bookUrl}:${chapterId}"

  /**
   * 把章节内容长度写入缓存元数据
   */
  fun storeContentLength(
      contentLength: Long,
      cacheKey: String,
  ) {
    // Lengths of zero or less are ignored, and any failure is logged rather than thrown, so
    // callers never fail here.
    if (contentLength > 0) try {
      val metadata = ContentMetadataMutations().also {
        ContentMetadataMutations.setContentLength(it, contentLength)
      }

      getCache().applyContentMetadataMutations(cacheKey, metadata)
    } catch (t: Throwable) {
      LogManager.error(t, "记录章节内容长度失败")
    }
  }

  fun createMediaSource(
    url: String,
    cacheKey: String?,
    headers: Map<String, String>,
  ): MediaItem {

    val combinedNative = Gson().toJson(headers, headersType.value as Type)

    // The headers ride in the uri after the separator; ServiceProvider(0) splits them off again.
    val uriString = url + HEADER_SEPARATOR + combinedNative

    return MediaItem.Builder().setUri(Uri.parse(uriString)).setCustomCacheKey(cacheKey).build()
  }

  const val HEADER_SEPARATOR = "\ud83d\udea7"

  suspend fun preloadToCache(
    url: String,
    cacheKey: String,
    headers: Map<String, String>,
  ) {
    // 1024 * 1024 * 3 is 3145728 bytes; if that whole prefix is already cached, no request is
    // made.
    if (getCache().isCached(cacheKey, 0L, 1024 * 1024 * 3L)) {
      return
    }

    suspendCancellableCoroutine<Unit> { continuation ->
      val uri = Uri.parse(url)

      val dataSpec = DataSpec.Builder().setUri(uri).setHttpRequestHeaders(headers)
          .setPosition(0L).setLength(1024 * 1024 * 3L).setKey(cacheKey).build()

      val open = CacheWriter(
          (cacheFactory.value as CacheDataSource.Factory).createDataSource(),
          dataSpec, null, null
      )

      // executor of the shared OkHttp client
      val executor = (app.provider.HttpClientProvider.client.value as OkHttpClient).dispatcher.executorService

      // The blocking write runs on the pool instead of the caller's thread; an error only resumes
      // the continuation while it is still active.
      val future = executor.submit {
        try {
          open.cache()
          continuation.resume(Unit)
        } catch (t: Throwable) {
          if (continuation.isActive) continuation.resumeWithException(t)
        }
      }

      // Cancelling the caller stops the writer and interrupts the pooled task.
      continuation.invokeOnCancellation { open.cancel(); future.cancel(true) }
    }
  }
}
