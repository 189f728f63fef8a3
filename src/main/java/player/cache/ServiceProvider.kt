package player.cache

import android.os.Build
import android.provider.Settings
import app.context.ContextProvider
import app.provider.HttpClientProvider
import functions.CaseFunction
import info.AppVersion
import java.io.File
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import media.cache.CacheSourceFactory
import media.cache.DiskCache
import media.cache.EvictionPolicy
import media.database.DatabaseHelper
import media.okhttp.OkHttpSourceFactory
import media.sink.CacheSinkFactory
import media.source.ReadSourceFactory
import media.source.WrappedSourceFactory
import media.worker.ExecutorSourceFactory
import okhttp3.CacheControl
import okhttp3.OkHttpClient

/**
 * Each kind selects one service to build; any kind not matched yields the app version.
 */
class ServiceProvider(private val kind: Int): () -> Any? {

  override fun invoke(): Any? = when (kind) {
    // factory wrapping the cache data source factory
    0 -> WrappedSourceFactory(
        MediaCache.cacheFactory.value as CacheSourceFactory,
        CaseFunction(9),
    )

    // factory running on the executor of the shared OkHttp client
    1 -> ExecutorSourceFactory(
        MediaCache.cacheFactory.value as CacheSourceFactory,
        (HttpClientProvider.client.value as OkHttpClient).a.a(),
    )

    // data source factory that reads through the media cache
    2 -> CacheSourceFactory().also { factory ->
      factory.readFactory = ReadSourceFactory()
      factory.cache = MediaCache.getCache()
      factory.setUpstream(MediaCache.okHttpFactory.value as OkHttpSourceFactory)
      factory.readFactory = ReadSourceFactory()
      // The sink writes into the same cache instance the reads come from.
      factory.sinkFactory = CacheSinkFactory().also { it.cache = MediaCache.getCache() }
      factory.readOnly = false
    }

    // OkHttp data source factory with a one-day cache control
    3 -> OkHttpSourceFactory(HttpClientProvider.client.value as OkHttpClient).apply {
      val builder = CacheControl.Builder()
      val seconds = TimeUnit.DAYS.toSeconds(1)
      // One day is 86400 seconds, well inside Int range; the clamp only matters past about 68
      // years.
      builder.b = if (seconds > Int.MAX_VALUE) Int.MAX_VALUE else seconds.toInt()
      cacheControl = builder.a()
    }

    // media cache in the app's external cache directory
    4 -> {
      val databaseHelper = "exoplayer_internal.db".let { databaseName ->
        DatabaseHelper(ContextProvider.get().applicationContext, databaseName, null, 1)
      }
      val file = File(ContextProvider.get().externalCacheDir, "exoplayer")
      DiskCache(file, EvictionPolicy(), databaseHelper)
    }

    // These formats take the default locale and time zone at creation.
    5 -> SimpleDateFormat("yy-MM-dd")
    6 -> SimpleDateFormat("HH:mm")
    7 -> SimpleDateFormat("yyyy/MM/dd HH:mm")
    8 -> SimpleDateFormat("yy-MM-dd-HH-mm-ss")
    9 -> Settings.System.getString(ContextProvider.get().contentResolver, Settings.Secure.ANDROID_ID)
    else -> AppVersion().apply {
      // The defaults stay in place when no package info is returned.
      versionCode = 0L
      versionName = ""
      packageName = ""
      val pi = ContextProvider.get().packageManager.getPackageInfo(ContextProvider.get().packageName, 1)
      if (pi != null) {
        versionName = pi.versionName.orEmpty()
        packageName = pi.packageName
        // longVersionCode exists from API 28; older releases give the int versionCode widened to
        // Long.
        versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pi.longVersionCode
            else pi.versionCode.toLong()
      }
    }
  }
}
