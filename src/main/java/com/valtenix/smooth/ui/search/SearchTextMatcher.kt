/*
 * Decides whether a book matches a typed keyword by comparing text that is converted to simplified
 * Chinese, lowercased and stripped of spaces and punctuation.
 */
package com.valtenix.smooth.ui.search

import com.github.liuyueyi.quick.transfer.ChineseUtils
import java.util.Locale

object SearchTextMatcher {

    private val NOISE_PATTERN = Regex("[\\s·・._\\-《》【】\\[\\]()（）:：,，。!！?？]+")

    fun matchesKeyword(keyword: String, name: String?, vararg extras: String?): Boolean {
        val tokens = Regex("\\s+").split(keyword, 0)
            .map { token -> normalize(token) }
            .filter { token -> token.isNotEmpty() }
        // A keyword that is blank or all punctuation matches every book.
        if (tokens.isEmpty()) return true
        val normalizedName = normalize(name)
        val builder = StringBuilder(normalizedName)
        for (extra in extras) {
            // The separator keeps a token from matching text that spans two fields.
            builder.append('|')
            builder.append(normalize(extra))
        }
        val searchText = builder.toString()
        if (tokens.all { token -> searchText.contains(token, false) }) return true
        // Fall back to the whole keyword containing the book name
        val normalizedKeyword = normalize(keyword)
        // Example: keyword "三体 第一部" and name "三体"; the token "第一部" is missing, but "三体第一部"
        // contains "三体" (length 2), so the book matches. Names under two characters never match
        // this way.
        return normalizedName.length >= 2 && normalizedKeyword.contains(normalizedName, false)
    }

    fun normalize(text: String?): String {
        if (text.isNullOrBlank()) return ""
        val lowered = ChineseUtils.t2s(text)
            .lowercase(Locale.ROOT)
        return NOISE_PATTERN.replace(lowered, "")
    }
}
