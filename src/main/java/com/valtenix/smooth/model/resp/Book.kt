/*
 * Holds one book as Gson reads it from a response, and exposes its shared fields through
 * BaseBookResp by overriding them, so that code working with BaseBookResp can also edit the
 * overridden var fields after parsing.
 */
package com.valtenix.smooth.model.resp

import com.google.gson.annotations.SerializedName

/**
 * The JSON key endStatus fills endStatusCode, while the fields typed Any take whatever JSON value
 * Gson finds.
 */
data class Book(
    val authorUserId: Long,
    val bookChannelId: Long,
    val bookClass: Int,
    override val bookId: Long,
    override var bookName: String?,
    val bookStatus: Int,
    val bookTypeId: Long,
    override var broadcast: String?,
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
    val recommendStatus: Int,
    val setNumber: Int,
    val validFlag: Int,
    override var wordCount: Int,
    override var authorName: String?,
    override var categoryName: String?,
    override var bookVipStatus: Int
) : BaseBookResp
