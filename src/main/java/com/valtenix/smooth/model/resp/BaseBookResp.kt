/*
 * Declares the book fields that implementers supply and derives display text and flags from them.
 * Each derived getter reads the raw fields on every access, so changes to the mutable fields show
 * up on the next read.
 */
package com.valtenix.smooth.model.resp

import com.valtenix.smooth.R
import com.valtenix.smooth.utils.StringUtils
import appcontext.AppContext

interface BaseBookResp {
    val bookId: Long
    var bookName: String?
    var categoryName: String?
    val coverImageUrl: String
    var introduction: String?
    var broadcast: String?
    var authorName: String?
    val wordCount: Int
    val bookVipStatus: Int
    var endStatusCode: Int
    /**
     * Writes endStatusCode, which changes what endStatus returns on its next read.
     */
    fun setEndStatus(value: Int) {
        endStatusCode = value
    }

    /**
     * Display getters turn a null field into an empty string and pass any other value through
     * StringUtils.convert.
     */
    val bName: String get() = bookName?.let { StringUtils.convert(it) } ?: ""
    val bType: String get() = categoryName?.let { StringUtils.convert(it) } ?: ""
    val bDes: String get() = introduction?.let { StringUtils.convert(it) } ?: ""
    val bBroadcast: String get() = broadcast?.let { StringUtils.convert(it) } ?: ""
    val bAuthor: String get() = authorName?.let { StringUtils.convert(it) } ?: ""
    /**
     * Only a status of exactly 1 counts as VIP.
     */
    val isVip: Boolean get() = bookVipStatus == 1
    val endStatus:String get(){
        // Only code 1 maps to book_loading2; any other value, including 0, maps to book_end.
        return if (endStatusCode==1) AppContext.get().getString(R.string.book_loading2) else AppContext.get().getString(R.string.book_end)
    }
}
