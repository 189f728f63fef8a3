/*
 * Pairs a chapter URL with a status that counts as VIP only when it is exactly 1.
 */
package com.valtenix.smooth.model.resp

data class LinkResp(val chapterUrl: String, val vipStatus: Int) {
    val isVip: Boolean
        get() = vipStatus == 1
}
