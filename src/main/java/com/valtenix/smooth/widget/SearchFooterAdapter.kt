package com.valtenix.smooth.widget

import android.view.View
import com.valtenix.smooth.widget.VipPopSetting.Companion.hideMenu
import com.valtenix.smooth.widget.VipPopSetting.Companion.onVipButtonClick

/** VipPopSetting's clicks: 1 and 2 (close, background) hide the panel, 3 opens the VIP shop. */
class SearchFooterAdapter(private val popSetting: VipPopSetting, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 3) popSetting.onVipButtonClick() else popSetting.hideMenu()
    }
}
