/*
 * Wraps the liked-book list as one adapter item of type 13.
 */
package com.valtenix.smooth.model.resp

import com.chad.library.adapter.base.entity.MultiItemEntity

data class LikeEntity(
    val likeRanks: List<LikeBook>
) : MultiItemEntity {

    override val itemType: Int get() = 13
}
