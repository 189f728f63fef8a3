/*
 * Handles clicks on the membership shop screen, where the type fixed at construction picks the
 * action. Type 0 starts a purchase for a logged-in user and opens LoginActivity through
 * loginLauncher otherwise. Types 1 to 3 call goLogin. Any other type shows a loading view and
 * reloads the goods through the view model, which passes failures to onLoadVipError.
 */
package com.valtenix.smooth.ui.vip

import android.content.Intent
import android.view.View
import com.android.billingclient.api.ProductDetails
import com.valtenix.smooth.R
import com.valtenix.smooth.ui.login.LoginActivity
import com.valtenix.smooth.room.appDb
import java.security.MessageDigest
import toast.ToastUtils

/**
 * 点击事件监听
 */
class VipShopClickListener(
    val activity: VipShopActivity,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                if (appDb.userDao().hasUser() == true) {
                    val user = appDb.userDao().getAll()[0]
                    // Falls back to the adapter's first item when nothing is selected; an empty
                    // list gives null and the pay_error toast.
                    val product = activity.selectedProduct ?: activity.adapter.data.firstOrNull() as ProductDetails?
                    if (product == null) {
                        ToastUtils.show(activity, R.string.pay_error)
                    } else {
                        val billingManager = activity.billingManager
                        // Without a billing manager, the click does nothing.
                        if (billingManager != null) {
                            // Account id for the billing flow: hex SHA-256 of the prefixed user id
                            val digest = MessageDigest.getInstance("SHA-256")
                                .digest("smooth-novel:${user.userId}".toByteArray())
                            // Each byte becomes two lowercase hex digits, so the 32-byte digest
                            // gives a 64-character account id.
                            val accountId = digest.joinToString("") { "%02x".format(it) }
                            billingManager.purchase(product, accountId)
                        }
                    }
                } else {
                    activity.loginLauncher.launch(Intent(activity, LoginActivity::class.java))
                }
            }
            1 -> {
                activity.goLogin()
            }
            2 -> {
                activity.goLogin()
            }
            3 -> {
                activity.goLogin()
            }
            else -> {
                activity.adapter.setEmptyView(R.layout.view_loading)
                val viewModel = activity.getViewModel()
                viewModel.launchRequest({ viewModel.loadVipInfo() }, { viewModel.onLoadVipError(it) })
            }
        }
    }

}
