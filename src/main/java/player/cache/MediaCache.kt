package player.cache

import android.net.Uri
import androidx.media3.common.a0_2
import androidx.media3.common.b0_2
import androidx.media3.common.d0_2
import androidx.media3.common.g0_2
import androidx.media3.common.v_2
import androidx.media3.common.x_2
import androidx.media3.common.y_2
import androidx.media3.common.z_2
import androidx.work.impl.i0_2
import app.core.HashCombiner
import app.provider.HttpClientProvider
import com.valtenix.smooth.ui.feedback.CaseSupplier
import com.valtenix.smooth.utils.GsonProvider
import com.google.common.collect.b1_2
import com.google.common.util.concurrent.i1
import java.lang.reflect.Type
import java.util.Collections
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.LogManager
import media.cache.CachePreloader
import media.cache.CacheSourceFactory
import media.cache.CacheStore
import media.cache.DiskCache
import media.cache.MetadataChanges
import media.convert.Converter
import media.source.SourceSpec
import media.util.Checks
import okhttp3.OkHttpClient

object MediaCache {

  val headersType = lazy(CaseSupplier(28))

  val feedbackLazy = lazy(CaseSupplier(29))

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

  /**
   * Every caller shares the single cache built by kind 4.
   */
  fun getCache() = exoCache.value as CacheStore

  /**
   * The length prefix keeps keys unambiguous when a URL contains colons: "a:b" with chapter "1"
   * gives "chapter:3:a:b:1".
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
    // Zero or negative lengths are skipped, so an unknown length is never recorded.
    if (contentLength > 0) try {
      val metadata = MetadataChanges().also {
        it.put(contentLength, "exo_len")
      }

      (getCache() as DiskCache).putMetadata(cacheKey, metadata)
    } catch (t: Throwable) {
      // Failures are logged and swallowed, so callers carry on without the stored length.
      LogManager.tree.log(t, "记录章节内容长度失败")
    }
  }

  fun createMediaSource(
    url: String,
    cacheKey: String?,
    headers: Map<String, String>,
  ): d0_2 {

    val combinedNative = GsonProvider.gson.value.i(headersType.value as Type, headers)

    val uriString = HashCombiner.combine(url, "\ud83d\udea7", combinedNative)

    val clippingBuilder = v_2()
    Converter()
    val liveBuilder = y_2()
    val requestMetadata = b0_2.a

    val uri = if (uriString == null) null else Uri.parse(uriString)

    // A null combined string leaves the item without a local configuration.
    val localConfiguration = if (uri != null) a0_2(
        uri,
        null,
        null,
        Collections.emptyList(),
        cacheKey,
        b1_2.of(),
        -9223372036854775807L
    ) else null

    return d0_2("", x_2(clippingBuilder), localConfiguration, z_2(liveBuilder), g0_2.y, requestMetadata)
  }

  suspend fun preloadToCache(
    url: String,
    cacheKey: String,
    headers: Map<String, String>,
  ) {
    // Returns without any I/O when the cache already reports this key for the same 3 MiB loaded
    // below.
    if ((getCache() as DiskCache).isCached(1024 * 1024 * 3L, cacheKey)) {
      return
    }

    suspendCancellableCoroutine<Unit> { continuation ->
      val uri = Uri.parse(url)
      Checks.checkNotNull(uri, "The uri must be set.")

      // Covers at most 3 MiB (3,145,728 bytes) from offset 0, keyed by cacheKey.
      val dataSpec = SourceSpec(
          uri, 0L, 1, null,
          headers, 0L, 1024 * 1024 * 3L,
          cacheKey, 0, null
      )

      val open = CachePreloader(
          (cacheFactory.value as CacheSourceFactory).create(),
          dataSpec,
      )

      // executor of the shared OkHttp client
      val executor = (HttpClientProvider.client.value as OkHttpClient).a.a()

      // Loading runs on the shared client's executor rather than the calling thread.
      val future = executor.submit(
          i1(
              open,
              24,
              continuation,
              false
          )
      )

      // Registered after submit so the handler receives the live future.
      continuation.invokeOnCancellation(i0_2(2, open, future))
    }
  }
}
