/*
 * Declares a Retrofit GET to a URL given per call with caller-supplied headers; @Streaming hands
 * the body back unbuffered through a Flowable.
 */
package app.remote

import okhttp3.ResponseBody
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface UrlFetchService {

    @GET
    @Streaming
    fun fetchWithHeaders(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Flowable<Response<ResponseBody>>

}
