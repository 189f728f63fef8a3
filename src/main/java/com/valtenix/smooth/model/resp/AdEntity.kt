/*
 * Wraps an ad code as a list item whose view type is always 8.
 */
package com.valtenix.smooth.model.resp

import com.chad.library.adapter.base.entity.MultiItemEntity

data class AdEntity (
    val code: String
): MultiItemEntity {
    override val itemType: Int get() {
        return 8
    }
}
