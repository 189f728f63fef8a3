/*
 * Converts ad-server JSON and request objects into Android and java.net types, such as ad sizes,
 * Bundles, URLs and WebView responses, through static helpers exposed to Java via @JvmStatic and
 * @JvmField. The companion also holds two mutable timestamps that start at -1. Server parameter
 * JSON is split between two helpers: one copies its string values into a Bundle and drops
 * max_ad_content_rating, and the other reads only that key, with a fallback. Several helpers turn
 * malformed input into null, skipped keys, defaults or an empty string instead of throwing.
 */
package app.core

import dramerex.a21
import dramerex.bn0
import dramerex.jr0
import dramerex.nl0
import dramerex.qi
import dramerex.yu
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceResponse
import com.google.android.gms.internal.measurement.sc_2
import com.google.gson.JsonObject
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.ServiceConfigurationError
import java.util.logging.Level
import java.util.logging.Logger

abstract class AdsUtils {

        companion object {
        @JvmField
        var lastRefreshTimeMs = -1L

        @JvmField
        var lastFetchTimeMs = -1L

        @JvmField
        val requestTypeA = IndexedFunction(4)

        @JvmField
        val requestTypeB = IndexedFunction(6)

        @JvmField
        val requestTypeC = IndexedFunction(8)

        @JvmField
        val requestTypeD = IndexedFunction(10)

        @JvmField
        val requestTypeE = IndexedFunction(12)

        @JvmField
        val requestTypeF = IndexedFunction(14)

        @JvmField
        val requestTypeG = IndexedFunction(16)

        @JvmField
        val requestTypeH = IndexedFunction(18)

        @JvmField
        val requestTypeI = IndexedFunction(20)

        @JvmField
        val requestTypeJ = IndexedFunction(22)

        @JvmField
        val requestTypeK = IndexedFunction(24)

        @JvmField
        val requestTypeL = IndexedFunction(26)

        @JvmField
        val requestTypeM = IndexedFunction(28)

        @JvmField
        val errorCodeN = IndexedAction(0)

        @JvmField
        val errorCodeO = IndexedAction(2)

        @JvmField
        val errorCodeP = IndexedAction(4)

        @JvmField
        val diagnosticsLogger = sc_2()

        @JvmField
        val errorCodeR = IndexedAction(7)

        @JvmField
        val requestTypeS = IndexedFunction(1)

        @JvmField
        val requestTypeT = IndexedFunction(0)

        /**
         * A missing width or height makes get return null, so asInt throws, and a non-numeric
         * value fails conversion; both are caught and give null. Only is_fluid_height may be
         * absent, and it defaults to false, so {"width":320,"height":50} gives a non-fluid 320 by
         * 50 size.
         */
        @JvmStatic
        fun parseAdSize(o: JsonObject): dramerex.g2_2? = try {
            dramerex.g2_2(
                o.get("width").asInt,
                o.get("height").asInt,
                o.get("is_fluid_height")?.asBoolean ?: false
            )
        } catch (e: Exception) {
            val eInfo = a0.e_2.f(e)
            eInfo.s.add(e.message ?: e.javaClass.name)
            null
        }

        @JvmStatic
        fun loadExtensionRegistry(): nl0? {
            val classLoader = AdsUtils::class.java.classLoader
            if (nl0::class.java == nl0::class.java) {
                try {
                    val loaderClass = Class.forName(
                        "com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader",
                        true,
                        classLoader
                    )
                    try {
                        if (loaderClass.getConstructor().newInstance() != null) {
                            throw ClassCastException()
                        }
                    } catch (e: ReflectiveOperationException) {
                        throw IllegalStateException(e)
                    }
                    throw NullPointerException()
                } catch (e: ClassNotFoundException) {
                    // No generated loader is bundled; continue with the service list.
                }
            }
            val iterator = try {
                Arrays.asList<AdsUtils>().iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
            val serviceLoaderExtensions = ArrayList<nl0>()
            while (iterator.hasNext()) {
                try {
                    if (iterator.next() != null) {
                        throw ClassCastException()
                    }
                } catch (e: ServiceConfigurationError) {
                    Logger.getLogger(yu::class.java.name).log(Level.SEVERE, "Unable to load nl0", e)
                    continue
                }
                throw NullPointerException()
            }
            // One collected extension is returned as is and none gives null. Several are merged by
            // a static combine method found by reflection, and reflective failures are rethrown as
            // IllegalStateException.
            return when {
                serviceLoaderExtensions.size == 1 -> serviceLoaderExtensions[0]
                serviceLoaderExtensions.isEmpty() -> null
                else -> {
                    try {
                        val combineMethod = nl0::class.java.getMethod("combine", *arrayOf<Class<*>>(Collection::class.java))
                        combineMethod.invoke(null, serviceLoaderExtensions) as nl0
                    } catch (e: ReflectiveOperationException) {
                        throw IllegalStateException(e)
                    }
                }
            }
        }

        /**
         * Every value with a string form is copied as text, so {"slot":5,"test":true} stores "5"
         * and "true"; a one-element array yields its element's string.
         */
        @JvmStatic
        fun extractServerParameters(serverParameterData: JsonObject): Bundle = Bundle().apply {
            serverParameterData.keySet().forEach { key ->
                try {
                    putString(
                        key,
                        serverParameterData
                            .get(key)
                            .asString,
                    )
                } catch (e: IllegalStateException) {
                    // Values without a string form are skipped.
                } catch (e: UnsupportedOperationException) {
                    // So are a JSON null and a nested object, which have none either.
                }
            }
            // Removed after the loop, so the rating never appears in the result whatever its JSON
            // type; getMaxContentRating reads it from the JSON instead.
            remove("max_ad_content_rating")
        }

        @JvmStatic
        @Throws(MalformedURLException::class)
        fun appendFirebaseIds(initialUrl: URL, firebaseAnalyticsIds: bn0, jr: jr0?): URL {
            val url = initialUrl.toString()
            // Every occurrence of this placeholder is replaced in the raw URL text before parsing;
            // the placeholder comes from jr when present and is the fixed token otherwise.
            val gms =
                jr?.R()
                    ?: "%5Bgw_fbsaeid%5D"
            val rplcsts = url.replace(gms, firebaseAnalyticsIds.c)

            return Uri
                .parse(rplcsts)
                .run {
                    // gmp_app_id and fbs_aiid are appended even if already present. fbs_aeid is
                    // first checked on an intermediate build, so an existing value such as
                    // ?fbs_aeid=x is kept and not duplicated.
                    buildUpon().run {
                        appendQueryParameter("gmp_app_id", firebaseAnalyticsIds.a)
                        appendQueryParameter("fbs_aiid", firebaseAnalyticsIds.b)
                        if (build().getQueryParameter("fbs_aeid") == null) {
                            appendQueryParameter("fbs_aeid", firebaseAnalyticsIds.c)
                        }
                        URL(build().toString())
                    }
                }
        }

        /**
         * Keyed by the adapter's runtime class name. When nothing is stored, a fresh empty Bundle
         * is returned but not put back into baseRequest.g, and a non-Bundle value throws
         * ClassCastException.
         */
        @JvmStatic
        fun getAdapterRequestBundle(baseRequest: jc.n_2, adapter: fa.l): Bundle =
            baseRequest.g[adapter::class.java.name] as Bundle? ?: Bundle()

        /**
         * Content-Type is matched case-insensitively and the first match wins; anything missing or
         * malformed keeps text/html and UTF-8. For example, "application/json; charset=utf-8"
         * gives application/json and UTF-8, while "json" alone keeps text/html because it lacks a
         * slash.
         */
        @JvmStatic
        fun buildWebResourceResponse(a1: a21): WebResourceResponse {
            val contentTypeHeader = a1.c.entries.firstOrNull {
                it.key.equals("Content-Type", ignoreCase = true)
            }?.value

            var mime = "text/html"
            var encoding = "UTF-8"

            if (contentTypeHeader != null) {
                val parts = contentTypeHeader.split(";")
                val mimePart = parts.firstOrNull()?.trim()
                if (!mimePart.isNullOrBlank() && mimePart.contains("/")) {
                    mime = mimePart
                }
                // Only parameters after the first semicolon are searched, and an empty "charset="
                // keeps UTF-8.
                val charsetPart = parts.drop(1).firstOrNull {
                    it.trim().startsWith("charset=", ignoreCase = true)
                }
                if (charsetPart != null) {
                    val charset = charsetPart.trim()
                        .substringAfter("=", charsetPart.trim())
                        .trim()
                        .uppercase()
                    if (charset.isNotEmpty()) {
                        encoding = charset
                    }
                }
            }

            // WebResourceResponse throws IllegalArgumentException for an empty reason phrase, so a
            // null or empty one becomes OK.
            val statusText: String = a1.b?.takeIf { it.isNotEmpty() } ?: "OK"

            val dataStream: InputStream? = a1.d?.let { ByteArrayInputStream(it.a) }

            return WebResourceResponse(
              mime,
              encoding,
              a1.a,
              statusText,
              a1.c,
              dataStream
            )
        }

        /**
         * Each when is an expression without else, so its branches must cover every enum constant,
         * and a constant added to either enum needs a branch here; every listed combination gives
         * the same value.
         */
        @JvmStatic
        fun convertNativeRequest(nativeRequest: qc.l): bc.x_2 = when (nativeRequest.h()) {
            qc.c_2.UNKNOWN,
            qc.c_2.ANY,
            qc.c_2.LANDSCAPE,
            qc.c_2.PORTRAIT,
            qc.c_2.SQUARE -> when (nativeRequest.g()) {
                jc.a_2.TOP_LEFT,
                jc.a_2.TOP_RIGHT,
                jc.a_2.BOTTOM_RIGHT,
                jc.a_2.BOTTOM_LEFT -> {
                    nativeRequest.d()?.ordinal
                    bc.x_2(27)
                }
            }
        }

        /**
         * Sizes the map to hold the expected count under the 0.75 load factor without resizing: 2
         * gives 3, 12 gives 17 (12 / 0.75 + 1), and 2^30 or more gives Int.MAX_VALUE.
         */
        @JvmStatic
        fun newLinkedHashMapWithCapacity(map: Int): LinkedHashMap<Any?, Any?> {
            val initialCapacity = if (map < 3) map + 1 else {
                if (map < 1073741824) ((map / 0.75f) + 1.0f).toInt() else Int.MAX_VALUE
            }
            return LinkedHashMap(initialCapacity)
        }

        @JvmStatic
        fun identityInteger(forState: jr0, s: String?, i: Int): Int? = i

        /**
         * Zero gives the shared immutable empty list, so callers must not add to it. Any other
         * count gives an empty ArrayList of that capacity, and a negative count makes ArrayList
         * throw.
         */
        @JvmStatic
        fun newArrayListWithCapacity(array: Int): List<Any?> = when (array) {
            0 -> Collections.emptyList()
            else -> ArrayList<Any?>(array)
        }

        @JvmStatic
        fun buildErrorMessage(i: Int, message: String): String {
            return a0.e_2.i(i, message)
        }

        /**
         * Looks up rules by the lowercased format, so "Banner" reads key "banner". It returns the
         * lowercased o() of the first rule that has a non-empty q() list, a q() regex fully
         * matching the lowercased ID and no matching p$1() regex. A pattern "abc" therefore misses
         * "abc1", and no entry or no qualifying rule gives an empty string.
         */
        @JvmStatic
        fun resolveEffectiveAdUnitId(qi1: qi, adUnitId: String, format: String): String {
            return qi1.r()[format.lowercase()]?.let { patterns ->
                patterns.o()
                    .firstOrNull { pattern ->
                        pattern.q().isNotEmpty() &&
                            pattern.q().any { Regex(it).matches(adUnitId.lowercase()) } &&
                            pattern.`p$1`().none { Regex(it).matches(adUnitId.lowercase()) }
                    }
                    ?.o()
                    ?.lowercase()
            }.orEmpty()
        }

        /**
         * Read from the JSON because extractServerParameters strips this key from its Bundle. An
         * absent key or a JSON null falls back to a0.c.value, while a nested object still makes
         * asString throw.
         */
        @JvmStatic
        fun getMaxContentRating(serverParameterData: JsonObject, a0: jc.a0_2): String = if (serverParameterData.has("max_ad_content_rating") &&
            !serverParameterData.get("max_ad_content_rating").isJsonNull) {
            serverParameterData
                .get("max_ad_content_rating")
                .asString
        } else {
            a0.c.value
        }
    }
}
