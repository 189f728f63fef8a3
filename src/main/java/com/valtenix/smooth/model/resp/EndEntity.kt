/*
 * Wraps a list of EndRank items as one multi-type adapter item whose type is always 4.
 */
package com.valtenix.smooth.model.resp

import com.chad.library.adapter.base.entity.MultiItemEntity

data class EndEntity(val endRanks:List<EndRank>):MultiItemEntity{
    override val itemType: Int
        get() = 4
}
