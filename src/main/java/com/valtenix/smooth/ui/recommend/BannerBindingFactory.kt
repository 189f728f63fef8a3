/*
 * Turns an inflated banner item view into an ItemBannerBinding for FindAdapter's view type 12,
 * failing with a NullPointerException that names the id when no Banner with id banner is found.
 */
package com.valtenix.smooth.ui.recommend

import android.view.View
import android.widget.LinearLayout
import com.valtenix.smooth.R
import com.valtenix.smooth.databinding.ItemBannerBinding
import com.youth.banner.Banner
import androidx.viewbinding.ViewBindings

object BannerBindingFactory : (View) -> ItemBannerBinding {
    override fun invoke(v: View): ItemBannerBinding {
        val banner = ViewBindings.findChildViewById<Banner<*, *>>(v, R.id.banner)
        if (banner == null) {
            val resourceName = v.resources.getResourceName(R.id.banner)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The root must be a LinearLayout, otherwise this cast throws.
        return ItemBannerBinding(v as LinearLayout, banner)
    }
}
