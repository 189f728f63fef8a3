package com.valtenix.smooth.utils

import android.icu.text.Transliterator
import android.os.Build
import android.preference.PreferenceManager
import androidx.core.text.HtmlCompat
import appcontext.AppContext

object StringUtils {

    /**
     * Converts Chinese text as settings ask ("chineseConverterType": 1 traditional to simplified,
     * 2 simplified to traditional, else unchanged). Before Android 10 the text stays unchanged.
     */
    @Suppress("DEPRECATION")
    fun convert(text: String): String {
        val id = when (PreferenceManager.getDefaultSharedPreferences(AppContext.get()).getInt("chineseConverterType", 0)) {
            1 -> "Hant-Hans"
            2 -> "Hans-Hant"
            else -> return text
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return text
        return Transliterator.getInstance(id).transliterate(text)
    }

    /** The text of an HTML fragment, trimmed. */
    fun htmlTrim(html: String?): String =
        HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
}
