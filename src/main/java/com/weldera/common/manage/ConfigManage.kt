/*
 * Keeps server-supplied settings in memory and also copies them into stored preferences, so reads
 * still work before any fresh map exists. init builds the map from a ConfigResp and persists each
 * entry according to its value's runtime type. getConfig prefers the in-memory entry and otherwise
 * reads the stored value, using the type of the caller's default to choose how.
 */
package com.weldera.common.manage

import androidx.annotation.Keep

import com.weldera.common.resp.ConfigResp
import com.weldera.common.resp.Other

import appcontext.AppContext

import org.slf4j.helpers.m_2

/**
 * 配置
 */
@Keep
object ConfigManage {
    /**
     * Keyed by Other.name; it stays null until init receives a non-null response.
     */
    var configMap: Map<String, Other>? = null
    inline fun <reified T> getConfig(key: String, value: T): T {
        val result = configMap?.get(key)
        // An empty or missing map, or a missing key, sends the read to stored preferences instead.
        return if (configMap != null && !configMap!!.isEmpty() && result != null) {
            // Any numeric entry comes back as an Int, truncated, so 3.7 yields 3.
            if (result.value is Number) {
                (result.value as Number).toInt() as T
            } else {
                result.value as T
            }
        } else {
            // The runtime type of the default decides how the stored value is read.
            if (value is String) {
                m_2.p(AppContext.get()).getString(
                    key,
                    value as String
                ) as T
            } else if (value is Int) {
                val intValue = m_2.q(
                    AppContext.get(),
                    key,
                    (value as Number).toInt()
                )
                intValue as T
            } else if (value is Boolean) {
                m_2.p(AppContext.get()).getBoolean(
                    key,
                    (value as Boolean)
                ) as T
            } else if (value is Long) {
                var longValue = value as Long
                val preferences = m_2.p(AppContext.get())
                // getLong throws when the key holds another type, such as a String "42", which is
                // then read as 42L.
                val stored = runCatching { preferences.getLong(key, longValue) }
                    .getOrElse {
                        // a value stored under another type is converted and written back as a long
                        val raw = preferences.all[key]
                        val converted = when (raw) {
                            is Number -> raw.toLong()
                            is String -> raw.toLongOrNull()
                            else -> null
                        }
                        // When raw cannot be converted, as with "abc" or true, the default itself
                        // overwrites the old entry.
                        if (converted != null) {
                            longValue = converted
                        }
                        preferences.edit().putLong(key, longValue).apply()
                        longValue
                    }
                stored as T
            } else {
                // Other types are never looked up, and the default is returned as is.
                value
            }
        }
    }

    fun init(configResp: ConfigResp?) {
        if (configResp != null) {
            // With duplicate names the last entry wins, and the old map is replaced even when the
            // new one is empty.
            configMap = configResp.others.associateBy { it.name }
            if (configMap != null && !configMap!!.isEmpty()) {
                //init others config
                configMap!!.forEach { (name, other) ->
                    if (other.value is String) {
                        m_2.p(AppContext.get()).edit()
                            .putString(name, other.value as String).apply()
                    } else if (other.value is Double) {
                        // Doubles and Floats are truncated to Int before storing, so 2.9 is
                        // persisted as 2.
                        m_2.G(
                            AppContext.get(), name, (other.value as Number)
                                .toDouble().toInt()
                        )
                    } else if (other.value is Float) {
                        m_2.G(
                            AppContext.get(), name, (other.value as Number)
                                .toFloat().toInt()
                        )
                    } else if (other.value is Long) {
                        m_2.p(AppContext.get()).edit().putLong(
                            name, (other.value as Number).toLong()
                        ).apply()
                    } else if (other.value is Int) {
                        m_2.G(
                            AppContext.get(), name, (other.value as Number).toInt()
                        )
                    } else if (other.value is Boolean) {
                        m_2.p(AppContext.get()).edit()
                            .putBoolean(name, (other.value as Boolean)).apply()
                    } else {
                        // Any other non-null value is stored as its toString text, and a null
                        // value throws NullPointerException at the !!.
                        m_2.p(AppContext.get()).edit().putString(
                            name, other.value!!.toString()
                        ).apply()
                    }
                }

            }
        }
    }
}
