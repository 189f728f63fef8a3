package com.valtenix.smooth.model.resp

import entity.MultiItemEntity

data class EndEntity(val endRanks:List<EndRank>):MultiItemEntity{
    /**
     * Always 4 for every instance, whatever endRanks holds, including when empty.
     */
    override val itemType: Int
        get() = 4
}
