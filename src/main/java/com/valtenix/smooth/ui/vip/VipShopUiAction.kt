/*
 * Applies view-model output to VipShopActivity. Type 0 maps a payment state code to the progress
 * dialog and tip dialogs. Type 1 maps a loading state to the goods list's empty or error view. Any
 * other type turns a goods list into a billing product query: it builds productList from goods
 * with bookCommodityClass 1 and passes it to queryProductDetailsAsync with a
 * VipShopBillingCallback, whose response then fills productDetailsList.
 */
package com.valtenix.smooth.ui.vip

import android.app.Activity
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.valtenix.smooth.R
import com.valtenix.smooth.model.resp.GoodsResp
import com.valtenix.smooth.widget.WaitRewardDialog
import dialog.TipsDialog

class VipShopUiAction(
    val type: Int, val activity: VipShopActivity
) : (Any?) -> Unit {


    override fun invoke(param: Any?) {
        when (type) {
            0 -> {
                val v = param as Int?
                with(activity) {
                    // 2: paying, 3: paid, 5: saved for retry, anything else: payment error
                    when (v) {
                        2 -> {
                            // The wait dialog is built once and kept in progress, so a repeated
                            // state 2 reuses it, and the isShowing check keeps it from being shown
                            // twice.
                            if (null == progress) {
                                val waitDialog = WaitRewardDialog(this)
                                val content = getString(R.string.pay_loading)
                                waitDialog.messageView?.text = content
                                waitDialog.messageView?.visibility =
                                    if (content == null) View.GONE else View.VISIBLE
                                // The dialog cannot be cancelled by the back key or an outside
                                // touch, so it stays until a later state dismisses it.
                                waitDialog.setCancelable(false)
                                waitDialog.setCanceledOnTouchOutside(false)
                                progress = waitDialog.create()
                            }
                            progress?.run {
                                if (!isShowing) {
                                    show()
                                }
                            }
                        }
                        3 -> {
                            // progress is null if no state 2 came first, and the ?. call then
                            // skips dismiss.
                            progress?.dismiss()
                            TipsDialog(this).run {
                                setIcon(R.drawable.tips_finish_ic)
                                setMessage(activity.getString(R.string.pay_success))
                                show()
                            }
                            // The caller receives RESULT_OK when this activity finishes.
                            setResult(Activity.RESULT_OK)
                        }
                        5 -> {
                            progress?.dismiss()
                            TipsDialog(this).run {
                                setIcon(R.drawable.tips_error_ic)
                                setMessage(activity.getString(R.string.pay_saved_retry))
                                show()
                            }
                        }
                        else -> {
                            // Covers null and any code not listed above.
                            progress?.dismiss()
                            TipsDialog(this).run {
                                setIcon(R.drawable.tips_error_ic)
                                setMessage(activity.getString(R.string.pay_error))
                                show()
                            }
                        }
                    }
                }
            }
            1 -> {
                val v = param as Int?
                with(activity) {
                    when (v) {
                        2 -> {
                            adapter.isUseEmpty = true
                        }
                        3 -> {
                            adapter.isUseEmpty = false
                        }
                        else -> {
                            // The adapter's list is not cleared here, unlike the error branch of
                            // the order screen.
                            val view = layoutInflater.inflate(
                                R.layout.common_error_layout,
                                binding.rechargeRecyclerView,
                                false
                            )
                            view.setOnClickListener {
                                // Tapping the error view loads the goods again.
                                VipShopClickListener(activity, 4).onClick(it)
                            }
                            adapter.setEmptyView(view)
                            adapter.isUseEmpty = true
                        }
                    }
                }
            }
            else -> {
                (param as List<GoodsResp>).run {
                    // productList is cleared first, so each goods list replaces the previous
                    // product set.
                    activity.productList.clear()
                    for (i in 0 until size) {
                        // Only goods with bookCommodityClass 1 become INAPP products. For example,
                        // goods with classes 1, 2 and 1 give two product IDs, and a list with no
                        // class 1 gives no query.
                        if (get(i).bookCommodityClass == 1) {
                            activity.productList.add(
                                QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(get(i).commodityCode)
                                    .setProductType(BillingClient.ProductType.INAPP)
                                    .build()
                            )
                        }
                    }
                    if (activity.productList.isNotEmpty()) {
                        // No query runs if billingManager or its billing client is null.
                        activity.billingManager?.billingClient?.let { billingClient ->
                            billingClient.queryProductDetailsAsync(
                                QueryProductDetailsParams.newBuilder().setProductList(activity.productList).build(),
                                VipShopBillingCallback(activity))
                        }
                    }
                }
            }
        }
    }
}
