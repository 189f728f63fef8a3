/*
 * Logs a user in against the test backend, reports 21 payments for them, stores only that user
 * locally and opens the order list. The first page must hold 20 orders. Scrolling to the last row
 * must load the rest, and the whole list must come newest first.
 */
package com.valtenix.smooth.ui.vip

import android.os.Looper
import app.api.ApiClient
import com.valtenix.smooth.model.resp.LoginReq
import com.valtenix.smooth.model.resp.OrderResp
import com.valtenix.smooth.network.repository.Login
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.ui.idleUntil
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.TestServer

@RunWith(RobolectricTestRunner::class)
class OrderActivityTest {
    @Test
    fun ordersOfTheStoredUserAreListedAndPageTwoLoadsOnScroll() {
        TestServer.server
        // Login returns the server's user, whose userId ties the payments below to this account.
        val user = runBlocking { Login(LoginReq("Ann", "g-7", "g-7", "", 1, "ann@x", null, "g-7", "id-token-7", 1))().user }
        runBlocking {
            // purchaseTime values 1 to 21 give orders o1 to o21. Listed newest first, page 1 holds
            // o21 down to o2 and page 2 holds only o1.
            for (time in 1..21) ApiClient.apiService.goPay("""{"userId":${user.userId},"skus":"vip_year","orderId":"o$time","purchaseTime":$time}""".toRequestBody("application/json".toMediaType()))
        }
        // Only this user is left in the table, so the activity lists their orders.
        appDb.userDao().deleteAll()
        appDb.userDao().insert(user)
        val orders = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        idleUntil { orders.adapter.data.isNotEmpty() }
        assertEquals(20, orders.adapter.data.size)
        // A short idle lets the first 20 rows lay out before the scroll to the last of them.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        orders.binding.bookRecyclerView.scrollToPosition(orders.adapter.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        idleUntil { orders.adapter.data.size > 20 }
        assertEquals((21 downTo 1).map { "o$it" }, orders.adapter.data.map { (it as OrderResp).thirdOrderNumber })
    }
}
