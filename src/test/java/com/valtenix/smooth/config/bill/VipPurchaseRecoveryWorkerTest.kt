/*
 * Checks the background work that finishes Google Play purchases which were stored locally but
 * never reported. A Robolectric shadow replaces BillingClient.Builder.build, so the app gets the
 * shared TestStore, which records consumed tokens and can be told to fail consumption. Each test
 * goes through runRecovery. It signs a user in against the test server, stores an unreported
 * purchase for that user, marks the constraints of the unique work "vip_purchase_recovery" as met
 * and waits until one attempt has ended. The tests then check the work state, the local purchase
 * row, the user's VIP status and the orders the server lists.
 */
package com.valtenix.smooth.config.bill

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.android.billingclient.api.BillingClient
import app.api.ApiClient
import com.valtenix.smooth.config.AppConfig
import com.valtenix.smooth.model.resp.LoginReq
import com.valtenix.smooth.network.repository.ApiRepository
import com.valtenix.smooth.network.repository.FetchOrderPage
import com.valtenix.smooth.network.repository.Login
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.PayEntity
import com.valtenix.smooth.room.entities.User
import com.valtenix.smooth.ui.login.LoginActivityTest.Companion.googleSignIn
import com.valtenix.smooth.ui.idleUntil
import com.valtenix.smooth.ui.vip.TestStore
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import stubs.server.TestServer

/** Every billing client the app builds in this test is the test's own store. */
@Implements(BillingClient.Builder::class)
class ShadowStoreBuilder {
    /**
     * Whatever the builder was given, each BillingClient the app builds is this one store.
     */
    @Implementation
    fun build(): BillingClient = store

    /**
     * The store lives in the companion, so it outlasts each test; the tests that change its
     * consumed list or consumeCode must reset them.
     */
    companion object {
        val store = TestStore()
    }
}

/**
 * The billing Builder class has to be listed in instrumentedPackages before Robolectric can apply
 * the shadow to this library class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.android.billingclient.api.BillingClient\$Builder"], shadows = [ShadowStoreBuilder::class])
class VipPurchaseRecoveryWorkerTest {
    /** Stores a purchase of the user [signIn] leaves signed in that was bought but never reported, and lets the recovery work run. */
    private fun runRecovery(token: String, signIn: () -> User = {
        runBlocking { Login(LoginReq("Bo", "", "g-$token", "", 1, "bo@x", null, "g-$token", "id-token-$token", 1))().user }.also { appDb.userDao().insert(it) }
    }): () -> WorkInfo {
        // Only initializes the test server; the value is unused.
        TestServer.server
        // Clears users left by earlier tests, so getAll()[0] in the assertions is the user signed
        // in here.
        appDb.userDao().deleteAll()
        ShadowStoreBuilder.store.consumed.clear()
        val context = RuntimeEnvironment.getApplication()
        // With SynchronousExecutor, the work runs on the calling thread as soon as it is allowed
        // to start.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val user = signIn()
        // The purchase token is [token] and the order number is "GPA.$token", which is what the
        // server's order list is later checked for; the purchase belongs to the user the sign-in
        // returned.
        appDb.payDao().insert(PayEntity(token, "{}", "GPA.$token", "{}", "com.valtenix.smooth", 1, 7, "vip_year", user.userId, "", 1, 0))
        org.slf4j.helpers.m_2.k(context)
        // This is a lambda, so each call reads the current WorkInfo; single() fails if the unique
        // name has no work or more than one.
        val work = { WorkManager.getInstance(context).getWorkInfosForUniqueWork("vip_purchase_recovery").get().single() }
        // The device comes online.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(work().id)
        // Waits until at least one attempt has run and ended, whether it succeeded, failed or was
        // set to retry.
        idleUntil { work().runAttemptCount > 0 && work().state != WorkInfo.State.RUNNING }
        return work
    }

    @Test
    fun theWorkerReportsAndConsumesAStoredUnfinishedPurchaseAndTheUserBecomesVip() {
        val work = runRecovery("left-7")
        assertEquals(WorkInfo.State.SUCCEEDED, work().state)
        // The purchase row is gone once it has been reported and consumed.
        assertEquals(null, appDb.payDao().findByPurchaseToken("left-7"))
        assertEquals(1, appDb.userDao().getAll()[0].vipStatus)
        assertEquals(listOf("left-7"), ShadowStoreBuilder.store.consumed)
        val orders = runBlocking { FetchOrderPage(appDb.userDao().getAll()[0].idToken, 1, 10, ApiRepository())() }.appOrderList
        assertEquals(listOf("GPA.left-7"), orders.map { it.thirdOrderNumber })
    }

    @Test
    fun aSecondGoogleAccountsUserQueryRecoveredPurchaseAndOrdersAreItsOwn() {
        // The first account's own order "GPA.first" is paid directly at the server, so the final
        // check shows it does not appear in the second user's list.
        val work = runRecovery("left-9") {
            googleSignIn("g-91", "Al")
            val first = appDb.userDao().getAll()[0]
            runBlocking { ApiClient.apiService.goPay("""{"userId":${first.userId},"skus":"vip_year","orderId":"GPA.first"}""".toRequestBody("application/json".toMediaType())) }
            // Logged out as in the settings, then the second account signs in.
            appDb.userDao().deleteAll()
            // Reloads the config after the users are cleared, as logging out does.
            AppConfig.refresh()
            googleSignIn("g-92", "Bo")
            // The lambda returns the second user, so the stored purchase is written with that
            // user's id.
            appDb.userDao().getAll()[0]
        }
        assertEquals(WorkInfo.State.SUCCEEDED, work().state)
        val user = appDb.userDao().getAll()[0]
        assertEquals("Bo" to 1, user.nickName to user.vipStatus)
        val orders = runBlocking { FetchOrderPage(user.idToken, 1, 10, ApiRepository())() }.appOrderList
        // Only the recovered purchase is listed for Bo, not the first account's GPA.first.
        assertEquals(listOf("GPA.left-9"), orders.map { it.thirdOrderNumber })
    }

    @Test
    fun whenTheStoreCannotConsumeTheReportedPurchaseStaysForTheRetry() {
        // Consumption fails while reporting still succeeds, so the work has to be retried.
        ShadowStoreBuilder.store.consumeCode = BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE
        try {
            val work = runRecovery("left-8")
            // ENQUEUED after one attempt means the work is waiting to retry rather than finished
            // or failed.
            assertEquals(WorkInfo.State.ENQUEUED, work().state)
            assertEquals(1, work().runAttemptCount)
            // Reported once, and kept as reported so that the retry only consumes it.
            assertEquals(2, appDb.payDao().findByPurchaseToken("left-8")!!.fulfillmentState)
            val orders = runBlocking { FetchOrderPage(appDb.userDao().getAll()[0].idToken, 1, 10, ApiRepository())() }.appOrderList
            assertEquals(listOf("GPA.left-8"), orders.map { it.thirdOrderNumber })
        } finally {
            // Restored in finally because the store is shared with the other tests.
            ShadowStoreBuilder.store.consumeCode = BillingClient.BillingResponseCode.OK
        }
    }
}
