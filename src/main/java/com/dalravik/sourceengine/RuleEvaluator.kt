/*
 * Gives Rhino scripts a host object, JavaBridge, bound to one AnalyzeRule and the content being
 * parsed. Its network helpers expand templates against that content, parse the request against the
 * rule's base URL, and fetch through the rule's HTTP client. Its variable helpers read and write
 * the rule's shared variable map. The remaining helpers are stateless encoding, hashing, date and
 * cipher utilities.
 */
package com.dalravik.sourceengine

import cn.hutool.crypto.symmetric.SymmetricCrypto
import java.net.URLEncoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import org.jsoup.nodes.Element
import org.jsoup.select.Elements
import org.mozilla.javascript.Context

class RuleEvaluator {

    /**
     * Each instance is tied to one rule and one content value, so every template expansion and
     * rule lookup sees the same content.
     */
    class JavaBridge(
        private val rule: AnalyzeRule,
        private val content: Any?
    ) {
        fun log(value: Any?) {
        }

        fun ajax(url: Any?): String {
            val resolvedUrl = Context.toString(url)
            val prepared = rule.replaceTemplates(content, resolvedUrl)
            val request = rule.applyHeaders(
                rule.http.parseRequest(prepared, rule.baseUrl),
                context = content
            )
            // Only the body is returned; the final URL and headers are dropped, unlike in connect.
            return rule.http.fetch(rule.source, request, null, null).body
        }

        fun connect(url: String): ScriptHttpResponse = connect(url, null)

        fun connect(url: String, header: String?): ScriptHttpResponse {
            val request = rule.http.parseRequest(
                rule.replaceTemplates(content, url),
                rule.baseUrl
            )
            // The linked map keeps insertion order, and the parsed header argument is added
            // second, so it wins on a shared name.
            val headers = linkedMapOf<String, String>()
            headers.putAll(request.headers)
            headers.putAll(rule.http.parseHeaders(header))
            return ScriptHttpResponse(
                rule.http.fetch(
                    rule.source,
                    request.withHeaders(headers),
                    null,
                    null
                )
            )
        }

        fun get(name: String): String? {
            return rule.variables[name]
        }

        /**
         * Each digest byte becomes two lowercase hex digits, with -1 giving ff, so the result is
         * always 32 characters.
         */
        fun md5Encode(value: String): String = MessageDigest.getInstance("MD5")
            .digest(value.toByteArray())
            .joinToString(separator = "") { byte -> "%02x".format(byte) }

        fun base64Encode(value: String): String =
            Base64.getEncoder().encodeToString(value.toByteArray(Charsets.UTF_8))

        fun base64DecodeToByteArray(value: String?): ByteArray =
            Base64.getDecoder().decode(value.orEmpty())

        fun hexDecodeToString(value: String): String =
            value.chunked(2)
                .map { it.toInt(16).toByte() }
                .toByteArray()
                .toString(Charsets.UTF_8)

        /**
         * URLEncoder uses form encoding, which turns spaces into plus signs; for example, 'a b+c'
         * becomes 'a%20b%2Bc', since the literal plus is already %2B.
         */
        fun encodeURI(value: String): String =
            URLEncoder.encode(value, Charsets.UTF_8.name()).replace("+", "%20")

        fun timeFormat(value: Any?): String {
            val raw = value?.toString().orEmpty()
            // Non-numeric input, including null read as empty, is returned unchanged; numbers are
            // treated as epoch milliseconds in the default time zone.
            val millis = raw.toLongOrNull() ?: return raw
            return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(millis))
        }

        fun createSymmetricCrypto(transformation: String, key: ByteArray, iv: ByteArray): SymmetricCrypto =
            AndroidSymmetricCrypto(
                transformation = transformation.replace("PKCS7Padding", "PKCS5Padding"),
                key = key
            ).setIv(iv)

        fun createSymmetricCrypto(transformation: String, key: ByteArray): SymmetricCrypto =
            AndroidSymmetricCrypto(
                transformation = transformation.replace("PKCS7Padding", "PKCS5Padding"),
                key = key
            )

        /**
         * Kotlin's toByteArray defaults to UTF-8, so string keys and IVs become UTF-8 bytes.
         */
        fun createSymmetricCrypto(transformation: String, key: String): SymmetricCrypto =
            createSymmetricCrypto(transformation, key.toByteArray())

        fun createSymmetricCrypto(
            transformation: String,
            key: String,
            iv: String
        ): SymmetricCrypto = createSymmetricCrypto(
            transformation,
            key.toByteArray(),
            iv.toByteArray()
        )


        fun getString(rule: String): String {
            return this.rule.resolveUrl(content, rule, false)
        }

        fun getElements(rule: String): Elements {
            val list = this.rule.getList(content, rule) as Iterable<*>
            return Elements(ArrayList<Element>().apply {
                // Items that are not jsoup Elements are skipped, so a mixed list yields only its
                // elements.
                list.forEach {
                    if (it is Element) {
                        add(it)
                    }
                }
            })
        }

        fun put(name: String, value: Any?): Any? {
            // Null is stored as an empty string and the callback gets that string, but the
            // original object goes back to the script.
            val stringValue = value?.toString().orEmpty()
            rule.variables[name] = stringValue
            rule.scriptCallback?.invoke(name, stringValue)
            return value
        }
    }


}
