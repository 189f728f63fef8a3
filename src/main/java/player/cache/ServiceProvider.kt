/*
 * Builds one object per kind and serves as the initializer for MediaCache's lazy values, so each
 * object is made once, on first read. Kind 0 wraps kind 2, and kind 2 reads MediaCache.getCache
 * (kind 4) and the OkHttp factory of kind 3, so reading one lazy value can build the others in
 * turn. Kinds 5 to 8 give date formats, 9 reads a device setting, and any other kind reads the
 * app's version from the package manager.
 */
package player.cache

import android.os.Build
import android.provider.Settings
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.ResolvingDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.offline.DefaultDownloaderFactory
import app.provider.HttpClientProvider
import appcontext.AppContext
import com.google.gson.Gson
import info.AppVersion
import java.io.File
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.OkHttpClient

class ServiceProvider(private val kind: Int): () -> Any? {

  override fun invoke(): Any? = when (kind) {
    // factory wrapping the cache data source factory
    0 -> ResolvingDataSource.Factory(MediaCache.cacheFactory.value as CacheDataSource.Factory) { spec ->
      // Splits off the headers that MediaCache.createMediaSource put after the separator.
      val parts = spec.uri.toString().split(MediaCache.HEADER_SEPARATOR, limit = 2)
      // The split stops at the first separator, so the JSON after it stays whole; a uri without
      // the separator passes through unchanged, and one with it becomes the bare url plus the
      // decoded headers.
      if (parts.size < 2) spec else spec.buildUpon().setUri(parts[0])
          .setHttpRequestHeaders(Gson().fromJson<Map<String, String>>(parts[1], MediaCache.headersType.value)).build()
    }

    // factory running on the executor of the shared OkHttp client
    1 -> DefaultDownloaderFactory(
        MediaCache.cacheFactory.value as CacheDataSource.Factory,
        (HttpClientProvider.client.value as OkHttpClient).dispatcher.executorService,
    )

    // data source factory that reads through the media cache
    2 -> CacheDataSource.Factory().also { factory ->
      factory.setCacheReadDataSourceFactory(FileDataSource.Factory())
      factory.setCache(MediaCache.getCache())
      // Cache misses are fetched over OkHttp and, through the sink below, written into the same
      // cache that reads are served from.
      factory.setUpstreamDataSourceFactory(MediaCache.okHttpFactory.value as OkHttpDataSource.Factory)
      factory.setCacheWriteDataSinkFactory(CacheDataSink.Factory().setCache(MediaCache.getCache()))
    }

    // OkHttp data source factory with a one-day cache control
    3 -> OkHttpDataSource.Factory(HttpClientProvider.client.value as OkHttpClient).apply {
      val builder = CacheControl.Builder()
      val seconds = TimeUnit.DAYS.toSeconds(1)
      // One day is 86400 seconds, far below Int.MAX_VALUE, so the clamp leaves it unchanged.
      builder.maxAge(if (seconds > Int.MAX_VALUE) Int.MAX_VALUE else seconds.toInt(), TimeUnit.SECONDS)
      setCacheControl(builder.build())
    }

    // media cache in the app's external cache directory; past 512 MiB the least recently used
    // media is evicted
    4 -> {
      // StandaloneDatabaseProvider opens "exoplayer_internal.db", version 1.
      val databaseHelper = StandaloneDatabaseProvider(AppContext.get().applicationContext)
      val file = File(AppContext.get().externalCacheDir, "exoplayer")
      // The evictor limit is 512 * 1024 * 1024 = 536870912 bytes.
      SimpleCache(file, LeastRecentlyUsedCacheEvictor(512L * 1024 * 1024), databaseHelper)
    }

    5 -> SimpleDateFormat("yy-MM-dd")
    6 -> SimpleDateFormat("HH:mm")
    7 -> SimpleDateFormat("yyyy/MM/dd HH:mm")
    8 -> SimpleDateFormat("yy-MM-dd-HH-mm-ss")
    9 -> Settings.System.getString(AppContext.get().contentResolver, Settings.Secure.ANDROID_ID)
    else -> AppVersion().apply {
      // These defaults stay in place when no package info is returned.
      versionCode = 0L
      versionName = ""
      packageName = ""
      val pi = AppContext.get().packageManager.getPackageInfo(AppContext.get().packageName, 1)
      if (pi != null) {
        versionName = pi.versionName.orEmpty()
        packageName = pi.packageName
        // From Android P on, the full long version code is used; older releases only offer the int
        // code.
        versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pi.longVersionCode
            else pi.versionCode.toLong()
      }
    }
  }
}
