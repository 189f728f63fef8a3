package app.provider

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** The shared OkHttp client of the player's media cache (15 s connect/read/write timeouts). */
object HttpClientProvider {
    val client = lazy {
        OkHttpClient.Builder()
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(15L, TimeUnit.SECONDS)
            .writeTimeout(15L, TimeUnit.SECONDS)
            .build()
    }
}
