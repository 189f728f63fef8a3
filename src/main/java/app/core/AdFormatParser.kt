/*
 * Turns a format name into an AdFormat: "app_open_ad" matches in any letter case, while any other
 * name goes to valueOf unchanged, with its case kept.
 */
package app.core

import dramerex.AdFormat

object AdFormatParser {
    fun parseAdFormat(name: String): AdFormat {
        // 小文字にしてから判定
        val norm = name.lowercase()
        return when (norm) {
            "app_open_ad" -> {
                AdFormat.APP_OPEN
            }

            else -> {
                // 既存の valueOf に任せる
                AdFormat.valueOf(name)
            }
        }
    }
}
