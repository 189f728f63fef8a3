/*
 * Stores cookies per source in the database, one row per source and cookie domain, each holding a
 * "name=value; ..." string. saveCookies parses Set-Cookie headers against the request URL and
 * merges them into those rows. getCookieHeader reads back every row whose host covers the request
 * host and joins them into one Cookie header.
 */
package com.valtenix.smooth.source

import com.dalravik.sourceengine.SourceCookieStore
import com.valtenix.smooth.room.AppDatabase
import com.valtenix.smooth.room.entities.SourceCookieEntity
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class CookieStore(
    private val database: AppDatabase
) : SourceCookieStore {

    override fun getCookieHeader(sourceUrl: String, requestUrl: String): String? {
        val url = requestUrl.toHttpUrlOrNull() ?: return null
        val host = url.host
        // A row matches when its host equals the request host or is a dot-suffix of it, so
        // example.com matches a.example.com but not badexample.com. Longer hosts sort first, so
        // when names clash, distinctBy keeps the most specific domain's value.
        val cookieItems = database.sourceCookieDao()
            .queryBySourceUrl(sourceUrl)
            .filter { entity -> host == entity.host || host.endsWith(".${entity.host}") }
            .sortedByDescending { entity -> entity.host.length }
            .flatMap { entity ->
                entity.cookie.split(';')
            }
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinctBy { item ->
                item.substringBefore('=')
            }
        // An empty result becomes null rather than an empty header.
        return cookieItems
            .joinToString("; ")
            .ifEmpty { null }
    }

    override fun saveCookies(sourceUrl: String, requestUrl: String, setCookieHeaders: List<String>) {
        if (setCookieHeaders.isEmpty()) {
            return
        }
        val url = requestUrl.toHttpUrlOrNull() ?: return
        val cookies = setCookieHeaders.mapNotNull { header ->
            Cookie.parse(url, header)
        }
        if (cookies.isEmpty()) {
            return
        }
        // Grouping by domain means each host's row is read, merged and written once.
        val cookiesByHost = cookies.groupBy { it.domain }
        cookiesByHost.forEach { (host, cookies) ->
            val current = database.sourceCookieDao()
                .queryBySourceUrlAndHost(sourceUrl, host)
                ?.cookie
                .orEmpty()
            // Stored items without an '=' are dropped here.
            val cookieMap = current.split(';')
                .mapNotNull { item ->
                    val parts = item.trim().split('=', limit = 2)
                    if (parts.size == 2) parts[0] to parts[1] else null
                }
                .toMap(LinkedHashMap())
            // A cookie whose expiry has already passed deletes its name. Otherwise the new value
            // replaces the old one, and earlier names keep their insertion order.
            cookies.forEach { cookie ->
                if (cookie.expiresAt < System.currentTimeMillis()) {
                    cookieMap.remove(cookie.name)
                } else {
                    cookieMap[cookie.name] = cookie.value
                }
            }
            database.sourceCookieDao().save(
                SourceCookieEntity(
                    sourceUrl = sourceUrl,
                    host = host,
                    cookie = cookieMap.entries.joinToString("; ") { entry ->
                        "${entry.key}=${entry.value}"
                    }
                )
            )
        }
    }
}
