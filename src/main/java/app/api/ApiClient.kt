/*
 * Builds one process-wide Retrofit implementation of BookService and shares it through the static
 * apiService field. Every call goes through a single OkHttp client with a shared cookie jar and
 * connection pool. The logging interceptor runs first, then ChecksumInterceptor adds its headers,
 * and any system proxy is bypassed. Results can be returned as RxJava 2 types.
 */
package app.api

import com.google.gson.Gson
import java.net.Proxy
import java.util.concurrent.TimeUnit
import network.AppCookieJar
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import com.valtenix.smooth.network.api.BookService

abstract class ApiClient {
    companion object {
        /**
         * Built eagerly when the companion is initialized, with the base URL read from the
         * smooth.api.baseUrl system property when it is set. The scalars converter is registered
         * first, so String and primitive bodies use it, and Gson handles every other type.
         */
        @JvmField
        val apiService: BookService = Retrofit.Builder()
            .baseUrl(System.getProperty("smooth.api.baseUrl", "https://api.example/"))
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .connectionPool(ConnectionPool(5, 5, TimeUnit.MINUTES))
                    .cookieJar(AppCookieJar(18))
                    .addInterceptor(HttpLoggingInterceptor().setLevel(level = HttpLoggingInterceptor.Level.NONE))
                    .addInterceptor(ChecksumInterceptor())
                    .proxy(Proxy.NO_PROXY)
                    .build()
            )
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(BookService::class.java)
    }
}
