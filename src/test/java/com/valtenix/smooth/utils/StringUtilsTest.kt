/*
 * Writes chineseConverterType into the default shared preferences and checks that
 * StringUtils.convert follows it: with no value stored the text is unchanged, 1 gives simplified
 * characters and 2 gives traditional ones.
 */
package com.valtenix.smooth.utils

import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StringUtilsTest {

    @Suppress("DEPRECATION")
    private fun converterType(type: Int) {
        // commit writes the value at once, before the next convert call reads the setting.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext<Context>())
            .edit().putInt("chineseConverterType", type).commit()
    }

    @Test
    fun convertFollowsTheChineseConverterSetting() {
        // The input mixes simplified and traditional characters, so each mode changes a different
        // part of it.
        assertEquals("简体書", StringUtils.convert("简体書"))
        converterType(1)
        assertEquals("简体书", StringUtils.convert("简体書"))
        converterType(2)
        assertEquals("簡體書", StringUtils.convert("简体書"))
    }
}
