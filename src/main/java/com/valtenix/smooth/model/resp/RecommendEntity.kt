/*
 * Wraps a list of RecommendRank values as one list item with fixed type 3.
 */
package com.valtenix.smooth.model.resp

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RecommendEntity(val recommendRanks: List<RecommendRank>) : MultiItemEntity {
    override val itemType: Int get() = 3
}
