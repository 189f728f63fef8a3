/*
 * Wraps a hot-rank list as one multi-type adapter item reporting item type 5.
 */
package com.valtenix.smooth.model.resp

import com.chad.library.adapter.base.entity.MultiItemEntity

data class HotEntity(
    val hotRanks: List<HotRank>
) : MultiItemEntity {
    override val itemType: Int get() {
        return 5
    }
}
