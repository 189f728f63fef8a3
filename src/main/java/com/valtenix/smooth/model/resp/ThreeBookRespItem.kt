package com.valtenix.smooth.model.resp

import com.valtenix.smooth.utils.StringUtils

/**
 * One channel with its books; read bChannel when a non-null name is needed.
 */
data class ThreeBookRespItem(
    val bookChannelId: String,
    val bookClass: Int,
    val bookList: List<Book>,
    val channelImageUrl: Any,
    val channelName: String?
) {

    // Channel name run through StringUtils, or empty when there is no name
    val bChannel: String
        get() = channelName?.let { StringUtils.convert(it) } ?: ""

}
