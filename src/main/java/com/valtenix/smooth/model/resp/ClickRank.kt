/*
 * Holds one book record that Gson parses from a response. It exposes the shared book fields
 * through BaseBookResp, so code written against that interface can read it. The overridden
 * properties declared as var can also be reassigned through that interface.
 */
package com.valtenix.smooth.model.resp

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each property from the JSON key of the same name, except endStatusCode, which reads
 * the "endStatus" key. Properties typed Any accept whatever JSON value arrives.
 */
data class ClickRank(
    val authorInformation: String,
    override var authorName: String?,
    val authorUserId: Long,
    val bookChannelId: Long,
    val bookChannelIds: Any,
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
    val hits: Any,
    val hotStatus: Int,
    override var introduction: String?,
    val keyWord: Any,
    val lastUpdateChapterDate: Any,
    val rankNumber: String,
    val rankType: String,
    val recommendStatus: Int,
    val setNumber: Int,
    val validFlag: Int,
    override var wordCount: Int,
    override var bookVipStatus: Int
) :
    BaseBookResp
