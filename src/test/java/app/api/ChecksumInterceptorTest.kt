/*
 * Checks that ChecksumInterceptor adds a checkSumDTO header, a JSON object whose checksum is the
 * lowercase hex SHA-1 of the literal secret followed by its nonce and curtime. A second
 * interceptor records the request and answers with a canned 200 response, so the call needs no
 * server.
 */
package app.api

import com.google.gson.JsonParser
import java.security.MessageDigest
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChecksumInterceptorTest {

    @Test
    fun checksumIsSha1OfSecretNonceAndTheSentTime() {
        // Set by the second interceptor, which runs after ChecksumInterceptor because interceptors
        // run in the order added.
        var sent: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(ChecksumInterceptor())
            .addInterceptor(Interceptor { chain ->
                sent = chain.request()
                // Returns at once with an empty JSON body, so nothing ever connects to port 1.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{}".toResponseBody()).build()
            })
            .build()
        client.newCall(Request.Builder().url("http://127.0.0.1:1/api/book/getAllChannel").build()).execute().close()

        val dto = JsonParser.parseString(sent!!.header("checkSumDTO")).asJsonObject
        val nonce = dto["nonce"].asString
        val curtime = dto["curtime"].asString
        // Two hex digits per byte, so the 20-byte digest gives 40 characters.
        val expected = MessageDigest.getInstance("SHA-1").digest("YOUR_APP_SECRET$nonce$curtime".toByteArray())
            .joinToString("") { "%02x".format(it) }
        assertEquals(8, nonce.length)
        assertEquals(expected, dto["checksum"].asString)
        assertEquals("YOUR_APP_ID", dto["appid"].asString)
    }
}
