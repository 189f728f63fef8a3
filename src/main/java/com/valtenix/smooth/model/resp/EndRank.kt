/*
 * Holds one ranked book record parsed from JSON by Gson and exposes it through BaseBookResp; the
 * fields that BaseBookResp declares are overridden here, some as var so they can be reassigned
 * after parsing.
 */
package com.valtenix.smooth.model.resp

import com.google.gson.annotations.SerializedName

data class EndRank(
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
) : BaseBookResp
