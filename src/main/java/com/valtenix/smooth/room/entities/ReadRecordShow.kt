package com.valtenix.smooth.room.entities

/**
 * 记录展示的bean
 */
data class ReadRecordShow(
    var bookName: String = "",
    var readTime: Long = 0
)
