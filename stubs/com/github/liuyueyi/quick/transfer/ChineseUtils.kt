/*
 * Stand-in for quick-transfer-core's ChineseUtils (com.github.liuyueyi:quick-transfer-core), which
 * no registry here serves: traditional to simplified Chinese through ICU's transliterator.
 */
package com.github.liuyueyi.quick.transfer

import android.icu.text.Transliterator

object ChineseUtils {
    private val t2s by lazy { Transliterator.getInstance("Traditional-Simplified") }

    @JvmStatic
    fun t2s(text: String): String = t2s.transliterate(text)
}
