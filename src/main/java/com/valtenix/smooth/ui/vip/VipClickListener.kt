package com.valtenix.smooth.ui.vip

import android.view.View

/**
 * Kinds 0 to 3 (order rows, the ad, free-today and VIP pop-up panels) only take the click, so it
 * does not fall through to the views behind.
 */
class VipClickListener(val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
    }
}
