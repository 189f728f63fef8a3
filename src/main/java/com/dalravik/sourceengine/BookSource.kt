package com.dalravik.sourceengine

/**
 * 书源规则 (parsed from the source JSON with Gson; rawJson keeps the text it came from).
 */
data class BookSource(
    val bookSourceUrl: String = "",
    val bookSourceName: String = "",
    val bookSourceGroup: String? = null,
    val bookSourceType: Int = 0,
    var customOrder: Int = 0,
    var enabled: Boolean = true,
    val isSupported: Boolean = true,
    val loginUrl: String? = null,
    var respondTime: Long = 180000L,
    val lastUpdateTime: Long = 0L,
    var rawJson: String? = null
)
