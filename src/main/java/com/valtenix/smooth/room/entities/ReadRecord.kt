/*
 * Room entity storing one reading record per device and book name pair, which together form the
 * key. The getters pass author and name through StringUtils.convert.
 */
package com.valtenix.smooth.room.entities

import androidx.room.Entity
import com.valtenix.smooth.utils.StringUtils

/**
 * 阅读记录
 */
@Entity(tableName = "readRecord", primaryKeys = ["deviceId", "bookName"])
data class ReadRecord(
    var deviceId: String = "",
    var bookName: String = "",
    var bookId: Long = 0,
    var url: String = "",
    var author: String = "",
    var readTime: Long = 0,
    //书的VIP类型  0：免费  1：收费
    var bookVipStatus: Int = 0
) {
    fun getBAuthor(): String {
        return StringUtils.convert(author)
    }

    fun getBName(): String {
        return StringUtils.convert(bookName)
    }

    /**
     * Only status 1 counts as VIP, so any other value is treated as free.
     */
    fun isVip(): Boolean {
        return bookVipStatus == 1
    }
}
