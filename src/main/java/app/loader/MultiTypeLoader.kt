/*
 * Adapts URL, ImageModel or path/URI string models onto one wrapped loader. b converts each model
 * into something urlLoader accepts and delegates to it, while a only reports acceptance. The mode
 * is fixed at construction, so every model passed in must match it, or the cast throws
 * ClassCastException.
 */
package app.loader

import android.net.Uri
import android.text.TextUtils
import app.model.ImageModel
import java.io.File
import java.net.URL
import o7.d_2
import t6.k_2
import z6.h_2
import z6.p_2
import z6.q_2

/**
 * Loader for several model kinds, chosen by [type]:
 * 0 for [URL], 1 for [ImageModel], anything else for a path or URI string.
 */
class MultiTypeLoader(
    val urlLoader: q_2,
    val type: Int,
) : q_2 {

    override fun b(
        model: Any,
        width: Int,
        height: Int,
        options: k_2,
    ): p_2? {
        when (type) {
            0 -> {
                val url = model as URL
                val glideUrl = h_2(url)
                return urlLoader.b(glideUrl, width, height, options)
            }
            1 -> {
                val item = model as ImageModel
                val glideUrl = h_2(item.url)
                val result = urlLoader.b(glideUrl, width, height, options)
                // Keeps the wrapped result's c but builds a new key from item.cacheKey, so caching
                // follows cacheKey rather than the URL.
                return result?.let { p_2(d_2(item.cacheKey), it.c) }

            }
            else -> {
                val stringUrl = model as String
                val uri = when {
                    TextUtils.isEmpty(stringUrl) -> null
                    stringUrl[0] == '/' -> Uri.fromFile(File(stringUrl))
                    else -> Uri.parse(stringUrl).let {
                        // A string with no scheme, such as "images/a.png", is treated as a
                        // relative file path.
                        if (it.scheme == null) Uri.fromFile(File(stringUrl)) else it
                    }
                }
                // Returns null for an empty string or for a URI that the wrapped loader rejects.
                return if (uri == null || !urlLoader.a(uri)) {
                    null
                } else {
                    urlLoader.b(uri, width, height, options)
                }
            }
        }


    }

    override fun a(model: Any): Boolean {
        return when (type) {
            0 -> {
                val url = model as URL
                true
            }
            1 -> {
                model as ImageModel
                true
            }
            else -> {
                model as String
                true
            }
        }
    }
}
