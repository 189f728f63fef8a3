/*
 * Wraps RlvItemFindBinding.bind as the function FindAdapter applies for view type 13.
 */
package com.valtenix.smooth.ui.recommend

import android.view.View
import com.valtenix.smooth.databinding.RlvItemFindBinding

object FindItemBinder : (View) -> RlvItemFindBinding {
    override fun invoke(v: View) = RlvItemFindBinding.bind(v)
}
