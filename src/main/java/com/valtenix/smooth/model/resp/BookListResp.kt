/*
 * Holds one book entry from a list response, filled from JSON by Gson and exposed through
 * BaseBookResp so shared book code can read the overridden fields and change the ones declared
 * var.
 */
package com.valtenix.smooth.model.resp

import com.google.gson.annotations.SerializedName

/**
 * The JSON key endStatus is read into endStatusCode through SerializedName, fields typed Any keep
 * whatever value Gson parses for them, and appBookLabels is nullable.
 */
data class BookListResp(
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
    @SerializedName("endStatus") override var endStatusCode: Int,
    val extBookId: Any,
    val fileUrl: Any,
    val hits: Any,
    val hotStatus: Int,
    override var introduction: String?,
    val keyWord: String,
    val lastUpdateChapterDate: Any,
    val rankNumber: Any,
    val rankType: Any,
    val recommendStatus: Int,
    val setNumber: Int,
    val validFlag: Int,
    val score: String,
    override var wordCount: Int,
    val duration: Float,
    val appBookLabels: ArrayList<LabelRespItem>?,
    override var bookVipStatus: Int,
) : BaseBookResp
