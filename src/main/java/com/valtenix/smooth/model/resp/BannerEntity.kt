/*
 * Groups a replaceable banner list into one list item of type 12.
 */
package com.valtenix.smooth.model.resp

import com.chad.library.adapter.base.entity.MultiItemEntity

data class BannerEntity (
    var banners: List<HomeBanner>
): MultiItemEntity {
    override val itemType: Int get() {
        return 12
    }
}
