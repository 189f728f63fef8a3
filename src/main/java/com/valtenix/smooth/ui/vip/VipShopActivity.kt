/*
 * Runs the VIP shop screen: it shows the stored user, a three-column grid of billing products and
 * a pay button, and it handles purchase results. All billing goes through one BillingManager built
 * in initView. queryPurchases reuses its connection or opens one first. handlePurchaseResult turns
 * the returned purchases into a verification request, a pending notice or an error notice.
 * View-model state comes back through three observers set in onContentReady, and onResume
 * re-queries purchases while pendingPay is set.
 */
package com.valtenix.smooth.ui.vip

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.valtenix.smooth.R
import com.valtenix.smooth.base.VMBasicsActivity
import com.valtenix.smooth.config.bill.BillingManager
import com.valtenix.smooth.config.bill.PurchaseRecovery
import com.valtenix.smooth.room.entities.User
import com.valtenix.smooth.ui.login.LoginActivity
import com.valtenix.smooth.utils.ViewUtils
import com.valtenix.smooth.room.appDb
import com.bumptech.glide.Glide
import com.valtenix.smooth.databinding.PageVipShopBinding
import app.dialog.DialogHolder
import dialog.MessageDialog

class VipShopActivity : VMBasicsActivity<PageVipShopBinding, VipShopViewModel>() {

    val vipGoods = ArrayList<Any>()
    val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PageVipShopBinding.inflate(layoutInflater) }
    private val vipShopViewModel by viewModels<VipShopViewModel>()

    lateinit var adapter: VipGoodsAdapter

    var billingManager: BillingManager? = null
    var progress: DialogHolder? = null
    /**
     * Cleared by each purchaseState update.
     */
    private var pendingPay: Boolean = false

    var selectedProduct: ProductDetails? = null
    val productList = ArrayList<QueryProductDetailsParams.Product>()


    override fun initView(savedInstanceState: Bundle?) {
        ViewUtils.applyStatusBarPadding(binding.viewClick)
        binding.rechargeRecyclerView.layoutManager = GridLayoutManager(this, 3)
        adapter = VipGoodsAdapter(this)
        binding.rechargeRecyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.view_loading)
        binding.titleBar.leftView.setOnClickListener { finish() }

        binding.viewClick.setOnClickListener { goLogin() }
        binding.picAvatar.setOnClickListener { goLogin() }
        binding.tvUserName.setOnClickListener { goLogin() }
        binding.tvUserId.setOnClickListener { goLogin() }
        // The !! makes a missing bt_pay view throw during initView.
        binding.root.findViewById<View>(R.id.bt_pay)!!.setOnClickListener(VipShopClickListener(this, 0))
        // Only the first stored user is shown. With no user, the login prompt texts are bound
        // instead.
        if (appDb.userDao().hasUser() == true) {
            bindUser(appDb.userDao().getAll()[0])
        } else {
            bindUser(null)
        }

        billingManager = BillingManager(this, VipShopBillingCallback(this))
        VipShopClickListener(this, 4).onClick(binding.rechargeRecyclerView)
    }

    fun bindUser(user: User?) {
        if (null != user) {
            val picOptions = Glide.with(this).load(user.headImageUrl)
                .placeholder(R.mipmap.ic_default_head)
                .error(R.mipmap.ic_default_head)
            picOptions.into(binding.picAvatar)
            binding.tvUserName.text = user.nickName
            binding.tvUserId.text = "ID:" + user.userId
            // Null start or end times count as 0, so a missing end time always hides the badge.
            // For example, with start 1000 and end 5000, a current time of 3000 shows the badge
            // and 5000 hides it.
            val currentTimeMillis = System.currentTimeMillis()
            // The VIP badge shows only while the VIP period is running
            if (user.vipStatus == 1 && currentTimeMillis > ((user.vipStartTime) ?: 0L) && currentTimeMillis < ((user.vipEndTime) ?: 0L)
                ) ViewUtils.visible(binding.tvVip) else ViewUtils.gone(
                binding.tvVip
            )
        } else {
            binding.picAvatar.setImageResource(R.mipmap.ic_default_head)
            binding.tvUserName.setText(getString(R.string.click_login))
            binding.tvUserId.setText(getString(R.string.more_des))
            ViewUtils.gone(binding.tvVip)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val manager = billingManager
        if (manager != null) {
            val billingClient = manager.billingClient
            // The client is ended and dropped only when it is ready; otherwise the field keeps it.
            if (billingClient != null && billingClient.isReady) {
                billingClient.endConnection()
                manager.billingClient = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingPay) {
            queryPurchases()
        }
    }

    override fun createBinding(): PageVipShopBinding {
        return binding
    }

    override fun onContentReady() {
        // Payment states, goods-loading states and the goods list each go to their VipShopUiAction.
        getViewModel().purchaseState.observe(this) { pendingPay = false; VipShopUiAction(0, this)(it) }
        getViewModel().loadingState.observe(this) { VipShopUiAction(1, this)(it) }
        getViewModel().vipInfo.observe(this) { VipShopUiAction(2, this)(it) }

    }

    fun getViewModel(): VipShopViewModel {
        return vipShopViewModel;
    }

    /**
     * Listed in the grid by showProductDetails and looked up by product id in
     * handlePurchaseResult.
     */
    val productDetailsList: ArrayList<ProductDetails> = ArrayList()

    fun showProductDetails() {
        adapter.setList(productDetailsList)
    }
    fun queryPurchases() {
        if (appDb.userDao().hasUser() == true) {
            val manager = billingManager
            if (manager != null) {
                // Results on this path pass no product and turn feedback off, so they never open a
                // dialog. They can still start verification.
                val listener = PurchasesResponseListener { _, purchases -> handlePurchaseResult(purchases, null, false) }
                val query = Runnable {
                    manager.billingClient!!.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                        listener
                    )
                }
                // Query right away when connected, otherwise connect first
                if (manager.isConnected) {
                    query.run()
                    return
                }
                // The !! throws if the client has been set to null, as onDestroy does.
                manager.billingClient!!.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        // Any other response code leaves isConnected false and skips the query, so
                        // a later call tries to connect again.
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            manager.isConnected = true
                            query.run()
                        }
                    }

                    override fun onBillingServiceDisconnected() {
                        // Clearing the flag makes the next queryPurchases reconnect instead of
                        // querying right away.
                        manager.isConnected = false
                    }
                })
            }
        }
    }

    fun goLogin() {
        // Only users with no stored account are sent to login, and the result goes to
        // VipShopBillingCallback.
        if (appDb.userDao().hasUser() == true) {
            return
        }
        val intent = Intent(this, LoginActivity::class.java)
        loginLauncher.launch(intent)
    }

    fun handlePurchaseResult(purchases: List<Purchase>, lastProduct: ProductDetails?, showFeedback: Boolean) {
        // Without a stored user, nothing is verified or shown.
        val user = appDb.userDao().getAll().firstOrNull() ?: return
        // Products are keyed by product id. lastProduct is added, or replaces the entry with its
        // id, so it is found even when productDetailsList lacks it.
        val skuMap = productDetailsList.associateBy { it.productId }.toMutableMap()
        if (lastProduct != null) {
            skuMap[lastProduct.productId] = lastProduct
        }
        val recovered = PurchaseRecovery.recoverPurchases(purchases, skuMap, user)
        org.slf4j.helpers.m_2.k(this)
        // The outcome is chosen in this order. If there are tokens to verify, one request is
        // started and the method returns. Otherwise, any purchase in state 2 gives the pay_pending
        // message, and if there is none, the pay_error message. Both messages appear only when
        // showFeedback is true. Example: a state-2 purchase plus a purchased one whose token is
        // not in recovered leaves no tokens, so the pending branch runs.
        val hasPending = purchases.any { it.purchaseState == 2 }
        val purchasedToken = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        // Only purchased entries whose token is in the recovered set get verified. Collecting
        // them into a LinkedHashSet drops duplicate values and keeps purchase order.
        val needVerify = purchasedToken.filter { recovered.contains(it.purchaseToken) }
        val tokens = needVerify.mapTo(LinkedHashSet()) { it.purchaseToken }
        if (tokens.isNotEmpty()) {
            // Without a billing manager, the method returns with no request and no message.
            val manager = billingManager ?: return
            getViewModel().launchRequest(
                { getViewModel().verifyPurchases(showFeedback, manager, tokens) },
                { getViewModel().onPurchaseError(it, showFeedback) }
            )
            return
        }
        if (hasPending) {
            if (showFeedback) {
                val dialog = MessageDialog(this)
                dialog.setMessage(getString(R.string.pay_pending))
                dialog.show()
            }
            return
        }
        if (showFeedback) {
            val dialog = MessageDialog(this)
            dialog.setIcon(R.drawable.tips_error_ic)
            dialog.setMessage(getString(R.string.pay_error))
            dialog.show()
        }
    }

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity starts, as the Activity Result API requires.
     */
    val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), VipShopBillingCallback(this))


}
