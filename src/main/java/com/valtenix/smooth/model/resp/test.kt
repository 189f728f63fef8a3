/*
 * Holds one book record as immutable constructor properties, with no behaviour beyond the equals,
 * hashCode, toString, copy and componentN functions Kotlin generates for a data class.
 */
package com.valtenix.smooth.model.resp

/**
 * Every property is non-null and has no default, so Kotlin callers must pass all of them; the
 * Any-typed ones take any non-null object, so readers must check or cast their type before use.
 */
data class test(
        val authorInformation: String,
        val authorName: String,
        val authorUserId: Long,
        val bookChannelId: Long,
        val bookChannelIds: Any,
        val bookClass: Any,
        val bookId: Long,
        val bookName: String,
        val bookSId: String,
        val bookStatus: Int,
        val bookTypeId: Long,
        val broadcast: String,
        val categoryName: String,
        val channelName: String,
        val coverImageUrl: String,
        val createTime: Long,
        val duration: Int,
        val endStatus: Int,
        val extBookId: Any,
        val fileUrl: Any,
        val hits: Any,
        val hotStatus: Int,
        val introduction: String,
        val keyWord: Any,
        val lastUpdateChapterDate: Any,
        val rankNumber: String,
        val rankType: String,
        val recommendStatus: Int,
        val setNumber: Int,
        val validFlag: Int,
        val wordCount: Int
)
