/*
 * Pairs a name with a url as a list item whose fixed type 3 equals RecommendEntity's.
 */
package com.valtenix.smooth.model.resp

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RecommendRank(val name: String, val url: String) : MultiItemEntity {
    override val itemType: Int get() = 3
}
