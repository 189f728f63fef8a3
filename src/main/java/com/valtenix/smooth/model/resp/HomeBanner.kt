/*
 * Holds one home-screen banner entry tying an image to a book and channel.
 */
package com.valtenix.smooth.model.resp

data class HomeBanner(
    val bannerId: Int,
    val bookChannelId: Long,
    val bookId: Long,
    val createTime: String,
    val imgUrl: String,
    val isDel: Int,
    val type: Int,
)
