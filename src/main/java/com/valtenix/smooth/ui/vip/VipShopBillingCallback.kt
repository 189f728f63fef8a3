/*
 * Handles Google Play Billing callbacks for VipShopActivity. Purchase updates go to
 * handlePurchaseResult. Product-detail results refill the activity's productDetailsList and show
 * it. A RESULT_OK activity result stores the returned user, updates currentUser and queries
 * purchases again. VipShopUiAction creates one instance for each product-details query.
 */
package com.valtenix.smooth.ui.vip

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsResult
import com.valtenix.smooth.R
import com.valtenix.smooth.config.PushHelper
import com.valtenix.smooth.room.entities.User
import com.jeremyliao.liveeventbus.LiveEventBus
import com.valtenix.smooth.room.appDb
import dialog.ConfirmDialog
import logging.LogManager
import org.slf4j.helpers.m_2
import config.ConstantBase

class VipShopBillingCallback(val activity: VipShopActivity) :
    PurchasesUpdatedListener,
    ProductDetailsResponseListener,
    ActivityResultCallback<ActivityResult> {

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // Only an OK response with at least one purchase is passed on. Cancels, errors and an
        // empty or null list all take the else branch.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
            !purchases.isNullOrEmpty()
        ) {
            activity.handlePurchaseResult(purchases, null, false)
        } else {
            m_2.k(activity)
        }
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsResult: QueryProductDetailsResult
    ) {
        val productDetails = productDetailsResult.productDetailsList
        // An empty product list does nothing, whatever the response code.
        if (productDetails.isNotEmpty()) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                try {
                    // The list is cleared before adding, so a repeated query replaces the earlier
                    // products instead of appending to them.
                    activity.productDetailsList.clear()
                    activity.productDetailsList.addAll(productDetails)
                    // runOnUiThread keeps showProductDetails on the UI thread.
                    activity.runOnUiThread { activity.showProductDetails() }
                } catch (e: Exception) {
                    LogManager.tag("querySkuDetailsAsync").d("queryGoodsByGoogle:$e ")
                }
            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
                // On FEATURE_NOT_SUPPORTED, a confirm dialog lets the user fall back to
                // queryPurchases.
                ConfirmDialog(activity).run {
                    setTitle(activity.getString(R.string.draw))
                    setMessage(activity.getString(R.string.play_old))
                    setConfirmText(activity.getString(R.string.sure))
                    setCancelText(activity.getString(R.string.cancel))
                    onConfirm = {
                        activity.queryPurchases()
                    }
                    show()
                }
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // Any result code other than RESULT_OK is ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK)
            val user = result.data?.getSerializableExtra("user") as User
            // The insert comes before hasUser and getAll, so currentUser is read back from the
            // table after the new user is stored.
            arrayOf<User>(user).let { appDb.userDao().insert(*it) }
            activity.bindUser(user)
            val userEntity = if(appDb.userDao().hasUser() == true) appDb.userDao().getAll()[0] else null
            ConstantBase.currentUser = userEntity
            // The push token is reported, and NOTIFY_USER subscribers are told, only after
            // currentUser has been updated.
            PushHelper.reportPushToken()
            LiveEventBus.get("NOTIFY_USER", User::class.java).post(user)
            m_2.k(activity)
            // Purchases are queried again once the user is bound.
            activity.queryPurchases()
        }
    }

}
