/*
 * Returns the view for one page state, chosen by type: 0 inflates the shop page binding, 1 gives a
 * loading view, 2 a fail view, and any other value an empty view.
 */
package com.valtenix.smooth.ui.vip

import com.valtenix.smooth.databinding.PageVipShopBinding

/**
 * 视图加载
 */
class VipShopViewSupplier(
    val activity: VipShopActivity,
    val type: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                return PageVipShopBinding.inflate(activity.layoutInflater)
            }
            1 -> {
                return activity.createLoadingView()
            }
            2 -> {
                return activity.createFailView()
            }
            else -> {
                return activity.createEmptyView()
            }
        }
    }

}
