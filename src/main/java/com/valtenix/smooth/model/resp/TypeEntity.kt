/*
 * A list item reporting one fixed type to a multi-type adapter.
 */
package com.valtenix.smooth.model.resp

import com.chad.library.adapter.base.entity.MultiItemEntity

class TypeEntity() : MultiItemEntity {
    /**
     * Every instance returns 99, so all share one view type.
     */
    override val itemType: Int get() = 99
}
