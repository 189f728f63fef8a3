/*
 * Holds one book entry from a search response. Fields shared with other book responses override
 * BaseBookResp, and the nullable text fields are var so callers can replace them after parsing.
 */
package com.valtenix.smooth.model.resp

import com.google.gson.annotations.SerializedName

/**
 * Gson fills endStatusCode from the JSON key endStatus, and the other fields from keys matching
 * their own names.
 */
data class SearchResp(
    val authorInformation: String,
    override var authorName: String?,
    val authorUserId: Long,
    val bookChannelId: Long,
    val bookClass: Int,
    override val bookId: Long,
    override var bookName: String?,
    val bookSId: String,
    val bookStatus: Int,
    val bookTypeId: Long,
    override var categoryName: String?,
    val channelName: String,
    override val coverImageUrl: String,
    val createTime: Long,
    @SerializedName("endStatus") override var endStatusCode: Int,
    val extBookId: Int,
    val hotStatus: Int,
    override var introduction: String?,
    val keyWord: String,
    val lastUpdateChapterDate: String,
    val recommendStatus: Int,
    val validFlag: Int,
    override val wordCount: Int,
    val duration: Float,
    val score: String,
    override var broadcast: String?,
    override var bookVipStatus: Int
) : BaseBookResp
