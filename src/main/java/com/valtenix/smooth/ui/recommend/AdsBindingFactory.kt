package com.valtenix.smooth.ui.recommend

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.valtenix.smooth.R
import com.valtenix.smooth.databinding.ItemAdsBinding
import views.ViewLookup

/**
 * Requires R.id.book_template to exist, but the binding does not keep it. The root must be a
 * ConstraintLayout, or the cast throws.
 */
object AdsBindingFactory : (View) -> ItemAdsBinding {
    override fun invoke(v: View): ItemAdsBinding {
        if ((ViewLookup.findChild(R.id.book_template, v) as FrameLayout?) == null) {
            val resourceName = v.resources.getResourceName(R.id.book_template)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ItemAdsBinding(v as ConstraintLayout)
    }
}
