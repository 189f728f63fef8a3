package com.dalravik.sourceengine

/**
 * Cookies kept per book source; the app backs it with the cookies table.
 */
interface SourceCookieStore {
    fun getCookieHeader(sourceUrl: String, requestUrl: String): String?

    fun saveCookies(sourceUrl: String, requestUrl: String, setCookieHeaders: List<String>)
}
