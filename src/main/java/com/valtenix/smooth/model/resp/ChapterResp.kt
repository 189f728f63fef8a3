/*
 * Holds one chapter's ids, index, name, url, timestamps and status flags.
 */
package com.valtenix.smooth.model.resp

data class ChapterResp(
    val bookId: Long,
    val chapterId: Long,
    val chapterIndex: Int,
    val chapterName: String,
    val chapterUrl: String,
    val createTime: Long,
    val fileId: Long,
    val validFlag: Int,
    val vipStatus: Int
){
    /**
     * Only a vipStatus of exactly 1 counts as VIP.
     */
    fun isVip():Boolean{
        return  vipStatus ==1
    }
}
