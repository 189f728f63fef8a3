/*
 * Carries the same hot-rank list as HotEntity, but reports item type 101 so adapters treat it
 * separately.
 */
package com.valtenix.smooth.model.resp

import com.chad.library.adapter.base.entity.MultiItemEntity

data class HotEntityHead(
    val hotRanks: List<HotRank>
) : MultiItemEntity {
    override val itemType: Int get() {
        return 101
    }
}
