/*
 * Adds signing and client-identity headers to each outgoing OkHttp request, then forwards the
 * rebuilt request down the chain. For each call it takes the current millisecond timestamp and a
 * fresh 8-character random string and computes a checksum from them. It then serializes the app
 * id, nonce, timestamp, checksum, package id and version as JSON into the checkSumDTO header.
 */
package app.api

import com.valtenix.smooth.model.resp.CheckSumBuilder
import com.valtenix.smooth.model.resp.CheckSumDTO
import com.valtenix.smooth.utils.JsonUtils
import com.google.gson.Gson
import common.AppInfo
import okhttp3.Interceptor
import okhttp3.Response
import java.net.URLEncoder
import java.util.Date

class ChecksumInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val s1 = System.currentTimeMillis().toString()
        val random = CheckSumBuilder.getRandomString(8)
        // The nonce and timestamp are new for every request, so two requests never share a
        // checksum value by reuse.
        val checkSum = CheckSumBuilder.getCheckSum("YOUR_APP_SECRET", random, s1)
        val gson = JsonUtils.gsonLazy.value as Gson
        val h2 = gson.toJson(
            CheckSumDTO(
                "YOUR_APP_ID", random, s1, checkSum,
                AppInfo.getInstance().packageId, AppInfo.getInstance().version
            )
        )
        // header() replaces instead of appending, so a caller-set header with any of these names
        // is overwritten.
        val newBuilder = chain.request().newBuilder()
        newBuilder.header("model", "Android")
        newBuilder.header("packageId", AppInfo.getInstance().packageId)
        newBuilder.header("version", AppInfo.getInstance().version)
        newBuilder.header("bookVipStatus", "1")
        newBuilder.header("checkSumDTO", h2)
        // Date().toString() contains spaces and colons, which URLEncoder turns into + and %3A.
        newBuilder.header(
            "If-Modified-Since",
            URLEncoder.encode(Date().toString(), "utf-8")
        )
        newBuilder.header("User-Agent", System.getProperty("http.agent") ?: "unknown")
        return chain.proceed(newBuilder.build())
    }
}
