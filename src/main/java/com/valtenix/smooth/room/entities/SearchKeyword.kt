package com.valtenix.smooth.room.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 搜索关键词
 */
@Entity(tableName = "search_keywords", indices = [Index(value = ["word"], unique = true)])
data class SearchKeyword(
    @PrimaryKey var word: String = "",
    var usage: Int = 1,
    var lastUseTime: Long = System.currentTimeMillis()
)
