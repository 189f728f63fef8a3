/*
 * Gives scripts a read-only view of a fetched response's body, final URL and headers.
 */
package com.dalravik.sourceengine

class ScriptHttpResponse internal constructor(
    private val response: SourceHttpResponse
) {
    fun body(): String = response.body

    fun url(): String = response.url

    fun headers(): Map<String, String> = response.headers
}
