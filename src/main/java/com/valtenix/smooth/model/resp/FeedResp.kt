/*
 * Holds one feedback entry with an optional reply; getBReply always returns converted text, never
 * null.
 */
package com.valtenix.smooth.model.resp

import com.valtenix.smooth.utils.StringUtils

data class FeedResp(
    val content: String,
    val createTime: Long,
    val id: Int,
    val replyContent: String?,
    val type: Int,
    val userId: Long
){

    /**
     * A null reply falls back to fixed placeholder text, which also passes through convert.
     */
    fun getBReply(): String {
        return if(null!=replyContent){
            StringUtils.convert(replyContent)
        }else{
            StringUtils.convert("暂无回复")
        }
    }
}
