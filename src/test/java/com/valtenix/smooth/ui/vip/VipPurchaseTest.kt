package com.valtenix.smooth.ui.vip

import android.app.Activity
import android.util.Base64
import androidx.startup.InitializationProvider
import com.android.billingclient.api.*
import com.valtenix.smooth.config.bill.BillingManager
import com.valtenix.smooth.model.resp.LoginReq
import com.valtenix.smooth.network.repository.FetchOrderPage
import com.valtenix.smooth.network.repository.Login
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.ui.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.TestServer
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Signature

/** The Play store as the test supplies it: it owns no purchase and consumes what it is asked to; nothing else is reached. */
class TestStore : BillingClient() {
    /**
     * Tokens whose consume succeeded, in call order; the test expects exactly buy-9.
     */
    val consumed = ArrayList<String>()
    /**
     * Any other code makes consumeAsync record nothing while still handing that code and the token
     * to the listener.
     */
    var consumeCode = BillingClient.BillingResponseCode.OK
    override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) {
        if (consumeCode == BillingClient.BillingResponseCode.OK) consumed += p.purchaseToken
        l.onConsumeResponse(BillingResult.newBuilder().setResponseCode(consumeCode).build(), p.purchaseToken)
    }
    override fun isReady() = true
    override fun getConnectionState() = ConnectionState.CONNECTED
    override fun endConnection() {}
    override fun startConnection(l: BillingClientStateListener) = TODO()
    override fun isFeatureSupported(f: String): BillingResult = TODO()
    override fun launchBillingFlow(a: Activity, p: BillingFlowParams): BillingResult = TODO()
    override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener): BillingResult = TODO()
    override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener): BillingResult = TODO()
    override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener): BillingResult = TODO()
    override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) = TODO()
    override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = TODO()
    override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = TODO()
    override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = TODO()
    override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = TODO()
    override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = TODO()
    override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) = TODO()
    /**
     * Answers at once on the calling thread with OK and an empty list, so there is no earlier
     * purchase to handle.
     */
    override fun queryPurchasesAsync(p: QueryPurchasesParams, l: PurchasesResponseListener) =
        l.onQueryPurchasesResponse(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf())
}

@RunWith(RobolectricTestRunner::class)
class VipPurchaseTest {
    @Test
    fun aSignedPurchaseIsReportedStoredConsumedAndMakesTheUserVip() {
        TestServer.server
        appDb.userDao().deleteAll()
        // This is the only user stored, so getAll()[0] below refers to it.
        val user = runBlocking { Login(LoginReq("Ann", "", "g-9", "", 1, "ann@x", null, "g-9", "id-token-9", 1))().user }
        appDb.userDao().insert(user)
        // Runs the androidx.startup initializers under the app's provider authority before the
        // shop is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.valtenix.smooth.androidx-startup")
        val shop = Robolectric.buildActivity(VipShopActivity::class.java).setup().get()
        val store = TestStore()
        // The client is swapped after setup, so whatever client the shop created is replaced
        // before the purchase arrives.
        shop.billingManager!!.billingClient = store
        // The store signs with the licence key the app is given.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()
        BillingManager.base64PublicKey = Base64.encodeToString(keys.public.encoded, Base64.NO_WRAP)
        val account = MessageDigest.getInstance("SHA-256").digest("smooth-novel:${user.userId}".toByteArray()).joinToString("") { "%02x".format(it) }
        val json = """{"orderId":"GPA.9","packageName":"${shop.packageName}","productId":"vip_year","purchaseTime":9,"purchaseState":0,"purchaseToken":"buy-9","obfuscatedAccountId":"$account"}"""
        // Signs the exact JSON bytes with SHA1withRSA and encodes the result as Base64 without
        // line breaks. Purchase gets json unchanged, so any edit to json after this line leaves
        // the signature stale.
        val signature = Signature.getInstance("SHA1withRSA").run { initSign(keys.private); update(json.toByteArray()); Base64.encodeToString(sign(), Base64.NO_WRAP) }
        // Calls the callback directly with response code 0 (OK) and one purchase;
        // launchBillingFlow is never used.
        VipShopBillingCallback(shop).onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), mutableListOf(Purchase(json, signature)))
        idleUntil { appDb.userDao().getAll()[0].vipStatus == 1 }
        assertEquals(1, appDb.userDao().getAll()[0].vipStatus)
        // consumed holds only the tokens whose consume returned OK.
        assertEquals(listOf("buy-9"), store.consumed)
        assertNull(appDb.payDao().findByPurchaseToken("buy-9"))
        // Page 1 of size 10 is fetched through the shop's own repository, and the order must
        // appear under its Play order id.
        val orders = runBlocking { FetchOrderPage(user.idToken, 1, 10, shop.getViewModel().repository)() }.appOrderList
        assertEquals(listOf("GPA.9"), orders.map { it.thirdOrderNumber })
    }
}
