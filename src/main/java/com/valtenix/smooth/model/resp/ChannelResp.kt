/*
 * Holds one channel's id, class, image and name, plus a mutable check flag.
 */
package com.valtenix.smooth.model.resp

data class ChannelResp(
    /*
    频道ID
     */
    val bookChannelId: String,
    /*
    分类
     */
    val bookClass: Int,
    /*
    频道图片url
     */
    val channelImageUrl: String,
    /*
    频道名称
     */
    val channelName: String,
    var check: Boolean
)
