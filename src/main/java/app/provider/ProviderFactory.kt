/*
 * Maps an integer selector to a value produced on each invoke. The values include shared maps,
 * HTTP clients and SSL socket factories, the Room database and its migrations, an ad load, startup
 * timing, repositories and source engines, and compiled chapter-title regexes. Nothing is cached
 * here: most cases build a new object on every call, so a caller that needs a single instance must
 * keep the result itself. Several cases read shared values from SslConfig, HttpClients and
 * Migrations.
 */
package app.provider

import dramerex.bc_2
import dramerex.db0
import dramerex.e71
import dramerex.gj0
import dramerex.gu0
import dramerex.hb1
import dramerex.jm_2
import dramerex.of1
import dramerex.qv
import dramerex.qw2
import dramerex.rq2
import dramerex.sh1
import dramerex.v80
import dramerex.z2_2

import android.os.Bundle

import androidx.work.impl.WorkDatabase_Impl

import app.async.SearchItem
import app.database.migration.AppContainer
import app.database.migration.Migrations
import app.db.adapter.MultiHolder
import app.engine.ErrorHandler

import app.core.o8_2
import app.core.w_2

import ads.events.a0_2

import com.dalravik.sourceengine.AppInfo
import com.dalravik.sourceengine.BookSourceEngine
import com.valtenix.smooth.MyApp
import com.valtenix.smooth.config.ConfigManager
import com.valtenix.smooth.model.CacheBook
import com.valtenix.smooth.network.repository.ApiRepository
import com.valtenix.smooth.room.AppDatabase
import com.valtenix.smooth.source.BookRemoteSource
import com.valtenix.smooth.source.BookSourceRegistry
import com.valtenix.smooth.source.BookSourceRepository
import com.valtenix.smooth.source.CookieStore
import com.valtenix.smooth.source.RuleBookProvider
import com.valtenix.smooth.source.SourceManager
import com.weldera.common.BaseApp

import g5.g_2

import jc.h_2

import l4.a_2

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/** Factory for lazily created values; [impl] selects which value is produced. */
class ProviderFactory(val impl: Int) : Function0<Any?> {

    /**
     * The database argument is ignored; this constructor always selects case 4.
     */
    constructor(database: WorkDatabase_Impl) : this(4)

    override fun invoke(): Any? {
        return when (impl) {
            0 -> ConcurrentHashMap<Any, Any>()
            1 -> {
                // The client may only negotiate connections that match one of these three specs.
                val connectionSpecs = arrayListOf(
                    ConnectionSpec.e,
                    ConnectionSpec.f,
                    ConnectionSpec.g
                )

                val builder = OkHttpClient.Builder()
                builder.b(15L)
                builder.d(15L)
                builder.c(15L)
                builder.a(60L, TimeUnit.SECONDS)
                // OkHttp needs the trust manager that backs the given socket factory, so both are
                // taken from SslConfig together.
                builder.sslSocketFactory(
                    SslConfig.sslSocketFactory.value as SSLSocketFactory,
                    SslConfig.trustManager
                )
                builder.f = true
                builder.hostnameVerifier(SslConfig.hostnameVerifier)
                builder.connectionSpecs(connectionSpecs)
                builder.h = true
                builder.i = true
                // AppInterceptor is added as an application interceptor, so it sees every call
                // made through this client.
                builder.addInterceptor(AppInterceptor())
                builder.build()
            }
            2 -> {
                try {
                    // Builds a socket factory whose trust decisions come from
                    // SslConfig.trustManager. Any failure, such as an unsupported protocol name,
                    // is rethrown unchecked.
                    val ctx = SSLContext.getInstance("SSL")
                    val x509TrustManager = SslConfig.trustManager
                    val x509TrustManagers = arrayOf<X509TrustManager>(x509TrustManager)
                    ctx.init(null, x509TrustManagers, SecureRandom())
                    ctx.socketFactory
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }
            }
            3 -> true
            4 -> g_2(0)
            5 -> {
                // Builds the database file app.db with every migration from Migrations.all and
                // adds AppDatabase.companion to the builder's d list before building. Each invoke
                // builds a fresh instance.
                val builder = a0_2.e(MyApp.instance, AppDatabase::class.java, "app.db")
                val migrations = Migrations.all.value as Array<a_2>
                builder.a(*migrations)
                builder.i = true
                builder.d.add(AppDatabase.companion)
                builder.b() as AppDatabase
            }
            // Returns the six migration objects in declaration order.
            6 -> arrayOf(
                Migrations.migration1,
                Migrations.migration2,
                Migrations.migration3,
                Migrations.migration4,
                Migrations.migration5,
                Migrations.migration6
            )
            7 -> {
                val reward = h_2(
                    "ca-app-pub-0000000000000000/0000000000",
                    linkedSetOf(),
                    null,
                    linkedMapOf(),
                    Bundle().apply { },
                    hashSetOf(),
                    hashSetOf(),
                    linkedMapOf(),
                    null
                )

                val dataHolder = SearchItem(20)

                // Builds the SDK's interstitial loader and starts loading with the request above.
                val scope = (gu0.a() as db0).h3.get() as of1
                val component = gu0.a() as db0
                val adFormat = qw2.INTERSTITIAL
                val preload = false
                val requestFactory = hb1.a(reward)
                val emptyFactory = o8_2.a
                val defaultsProvider = gj0(z2_2(emptyFactory, emptyFactory, emptyFactory))
                val graph = component.c
                val settingsProvider = gj0(qv(graph.u0, 22))
                val formatFactory = hb1.a(adFormat)
                val preloadFactory = hb1.a(preload)
                val requestFactoryCopy = hb1.a(reward)
                val wrappedRequest = v80(requestFactoryCopy)
                val preloadFactoryCopy = hb1.a(preload)
                val loadProvider = gj0(
                    e71(
                        graph.M0, formatFactory, wrappedRequest, settingsProvider,
                        preloadFactoryCopy, graph.h, graph.t, emptyFactory
                    )
                )
                val sharedProvider = gj0(w_2.l)
                val graphU = graph.u
                val dependencyProvider = gj0(bc_2(graphU, sharedProvider, 8))
                val adLoader = gj0(
                    jm_2(
                        graph.S3, graphU, requestFactory, defaultsProvider, graph.t, graph.G,
                        settingsProvider, formatFactory, graph.d, preloadFactory, loadProvider,
                        graph.T3, dependencyProvider, graph.b0
                    )
                ).get() as rq2
                // Submits the loader task with the holder to scope. The case itself returns Unit,
                // so callers get no handle to the loaded ad.
                scope.a(sh1(adLoader, dataHolder, null))
                Unit
            }
            8 -> {
                // Records the current epoch milliseconds in BaseApp.startData each time this case
                // runs.
                BaseApp.startData = System.currentTimeMillis()
                Unit
            }
            9 -> ApiRepository()
            // Captures the numeral between 第 and a chapter-unit character. For example, in
            // "卷一第十二章" group 1 is "十二".
            10 -> Pattern.compile(
                ".*?" + "第" +
                        "([\\d零〇一二两三四五六七八九十百千万壹贰叁肆伍陆柒捌玖拾佰仟]+)" +
                        "[章节篇回集话]"
            )
            // Captures the last number of a list at the start of the string. For "1、2、3、Title" the
            // optional prefix consumes "1、2、" and group 1 is "3". A dot counts as a separator only
            // before a non-digit, so "3.5" does not match.
            11 -> Pattern.compile("^(?:[\\d零〇一二两三四五六七八九十百千万壹贰叁肆伍陆柒捌玖拾佰仟]+[,:、])*" +
                    "([\\d零〇一二两三四五六七八九十百千万壹贰叁肆伍陆柒捌玖拾佰仟]+)" +
                    "(?:[,:、]|\\.[^\\d])")
            12 -> "\\s".toRegex()
            // Matches one character that is not an ASCII word character, 〇, or in the listed CJK
            // ideograph ranges. For example, "、" matches but "中" does not.
            13 -> "[^\\w\\u4E00-\\u9FEF\u3007\\u3400-\\u4DBF\\x{20000}-\\x{2A6DF}\\x{2A700}-\\x{2EBEF}]".toRegex()
            // Joins uncaptured forms of cases 10 and 11 and requires text after the marker. In
            // "第三章 风起" it matches "第三章", but "第三章" alone does not match.
            14 -> ("^.*?" + "第(?:[\\d零〇一二两三四五六七八九十百千万壹贰叁肆伍陆柒捌玖拾佰仟]+)[章节篇回集话](?!$)|" + "^(?:[\\d零〇一二两三四五六七八九十百千万壹贰叁肆伍陆柒捌玖拾佰仟]+[,:、])*" + "(?:[\\d零〇一二两三四五六七八九十百千万壹贰叁肆伍陆柒捌玖拾佰仟]+)(?:[,:、](?!\$)|\\.(?=[^\\d]))").toRegex()
            // Matches a bracketed tail that ends the string but does not start it, or a leading
            // bracketed part with text after it. For example, it matches "【完】" in "标题【完】" and
            // "【新】" in "【新】标题".
            15 -> ("(?!^)(?:[〖【《〔\\[{(][^〖【《〔\\[{()〕》】〗\\]}]+)?[)〕》】〗\\]}]\$|^[〖【《〔\\[{(](?:[^〖【《〔\\[{()〕》】〗\\]}]+[〕》】〗\\]})])?(?!\$)").toRegex()
            16 -> ApiRepository()
            17 -> ConfigManager.isPushEnabled
            18 -> CacheBook.getInstance()
            19 -> ApiRepository()
            20 -> ApiRepository()
            21 -> BookRemoteSource()
            22 -> RuleBookProvider()
            23 -> ApiRepository()
            24 -> {
                // newBuilder shares the default client's connection pool and dispatcher. Only the
                // value passed to a changes: 8 seconds here and 3 in case 25.
                val builder = (HttpClients.defaultClient.value as OkHttpClient).newBuilder()
                builder.a(8L, TimeUnit.SECONDS)
                builder.build()
            }
            25 -> {
                val builder = (HttpClients.defaultClient.value as OkHttpClient).newBuilder()
                builder.a(3L, TimeUnit.SECONDS)
                builder.build()
            }
            26 -> BookSourceRepository(
                MyApp.instance,
                AppContainer.getDatabase()
            )
            // The engine gets a cookie store over the app database, MyApp's package name, and
            // ErrorHandler mode 11.
            27 -> BookSourceEngine(
                CookieStore(AppContainer.getDatabase()),
                MultiHolder(MyApp.instance),
                AppInfo(MyApp.instance.packageName),
                ErrorHandler(11)
            )
            28 -> SourceManager(
                MyApp.instance, BookSourceRegistry.repository()
            )
            else -> AppContainer.getDatabase().dao().getAll()
        }
    }

}
