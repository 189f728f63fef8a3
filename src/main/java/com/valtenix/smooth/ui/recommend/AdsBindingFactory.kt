/*
 * Turns an inflated ads item view into an ItemAdsBinding for FindAdapter's view type 8, but only
 * after confirming it has a FrameLayout child with id book_template.
 */
package com.valtenix.smooth.ui.recommend

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.valtenix.smooth.R
import com.valtenix.smooth.databinding.ItemAdsBinding
import androidx.viewbinding.ViewBindings

object AdsBindingFactory : (View) -> ItemAdsBinding {
    override fun invoke(v: View): ItemAdsBinding {
        if (ViewBindings.findChildViewById<FrameLayout>(v, R.id.book_template) == null) {
            val resourceName = v.resources.getResourceName(R.id.book_template)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
        return ItemAdsBinding(v as ConstraintLayout)
    }
}
