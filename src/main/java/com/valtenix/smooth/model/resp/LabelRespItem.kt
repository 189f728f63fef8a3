/*
 * Label record whose bLabel getter passes labelName through StringUtils.convert.
 */
package com.valtenix.smooth.model.resp

import com.valtenix.smooth.utils.StringUtils

data class LabelRespItem(
        val id: Int,
        val labelName: String,
        val type: Any,
        val validFlag: Int
){
    /**
     * Recomputed on each read, not stored.
     */
    val bLabel:String
    get() = StringUtils.convert(labelName)
}
