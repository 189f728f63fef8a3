package com.valtenix.smooth.model.resp

import androidx.annotation.Keep

/**
 * One commodity from api/order/getCommodityList; class 1 goods are in-app products keyed by
 * commodityCode.
 */
@Keep
data class GoodsResp(
    val commodityCode: String,
    val bookCommodityClass: Int,
)
