/*
 * Wraps click ranks as one list item for a multi-type adapter.
 */
package com.valtenix.smooth.model.resp

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ClickEntity(val clickRanks:List<ClickRank>) : MultiItemEntity {
    override val itemType: Int get() {
        return 2
    }
}
