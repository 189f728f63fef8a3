package com.valtenix.smooth.widget

import android.view.View

/** AdPopSetting's clicks: 0 watches a reward video, 1 and 4 open the VIP shop, others hide the panel. */
class AdPopClickListener(private val popSetting: AdPopSetting, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> AdPopSetting.onVipAction(popSetting)
            1, 4 -> AdPopSetting.onCloseAction(popSetting)
            else -> AdPopSetting.hideMenu(popSetting)
        }
    }
}
