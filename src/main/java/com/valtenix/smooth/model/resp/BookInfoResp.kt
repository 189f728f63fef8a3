/*
 * Holds a Gson-deserialized book detail response, where the JSON key endStatus fills
 * endStatusCode, and turns it into a BookInfo entity. mergeInto overlays this response onto a
 * given BookInfo, and toBook builds a fresh BookInfo keyed by bookId and passes it through
 * mergeInto. The hit property formats the hits count for display.
 */
package com.valtenix.smooth.model.resp

import com.google.gson.annotations.SerializedName

import com.valtenix.smooth.room.entities.BookInfo

/**
 * 书籍详情
 */
data class BookInfoResp(
    val authorInformation: String,
    override var authorName: String?,
    val authorUserId: Long,
    val bookChannelId: Long,
    val bookClass: Any,
    override val bookId: Long,
    override var bookName: String?,
    val bookSId: String,
    val bookStatus: Int,
    val bookTypeId: Long,
    override var broadcast: String?,
    override var categoryName: String?,
    val channelName: String,
    override val coverImageUrl: String,
    val createTime: Long,
    val duration: Int,
    @SerializedName("endStatus") override var endStatusCode: Int,
    val extBookId: Any,
    val fileUrl: Any,
    val hits: Int,
    val hotStatus: Int,
    override var introduction: String?,
    val keyWord: Any,
    val lastUpdateChapterDate: Any,
    val rankNumber: Any,
    val rankType: Any,
    val recommendStatus: Int,
    val setNumber: Int,
    val validFlag: Int,
    val appBookLabels: ArrayList<LabelRespItem>?,
    override var wordCount: Int,
    override var bookVipStatus: Int
) : BaseBookResp {
    /**
     * Returns the raw numeric endStatus, which mergeInto stores. endStatus returns a String
     * instead.
     */
    fun getEndStatus_2(): Int {
        return endStatusCode
    }

    /**
     * Returns a copy of book in which every named field comes from this response, so fields not
     * listed, such as bookUrl and originName, keep book's values. Null name, author, broadcast and
     * category become empty strings, while intro may stay null. type is always set to 1, and
     * wordCount is stored as text, for example 5200 becomes "5200".
     */
    fun mergeInto(book: BookInfo): BookInfo {
        return book.copy(
            name = bookName ?: "",
            author = authorName ?: "",
            coverUrl = coverImageUrl,
            intro = introduction,
            type = 1,
            bookTypeId = bookTypeId,
            bookChannelId = bookChannelId,
            bookStatus = bookStatus,
            hotStatus = hotStatus,
            recommendStatus = recommendStatus,
            duration = duration,
            setNumber = setNumber,
            broadcast = broadcast ?: "",
            endStatus = getEndStatus_2(),
            categoryName = categoryName ?: "",
            channelName = channelName,
            bookSId = bookSId,
            wordCount = wordCount.toString(),
            bookVipStatus = bookVipStatus
        )
    }

    /**
     * The "平台" channel name is overwritten by this response's channelName in mergeInto. Only
     * bookUrl and originName survive from this seed.
     */
    fun toBook(): BookInfo {
        // For example, bookId 42 gives bookUrl "42".
        return this.mergeInto(
            BookInfo(
                bookUrl = bookId.toString(),
                originName = BookInfo.PLATFORM,
                channelName = "平台"
            )
        )
    }

    val hit: String
        get() {
            // A value of 1000 or less is shown as is. Larger values are divided by 1000 with
            // integer division, which truncates: 1500 becomes "1k" and 25999 becomes "25k".
            return if (hits <= 1000) {
                hits.toString()
            } else {
                "${hits / 1000}k"
            }
        }


}
