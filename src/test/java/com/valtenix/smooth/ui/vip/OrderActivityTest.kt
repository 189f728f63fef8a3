package com.valtenix.smooth.ui.vip

import android.os.Looper
import app.api.ApiClient
import com.valtenix.smooth.model.resp.LoginReq
import com.valtenix.smooth.model.resp.OrderResp
import com.valtenix.smooth.network.repository.Login
import com.valtenix.smooth.room.appDb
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
    fun ordersOfTheStoredUserAreListed() {
        TestServer.server
        val user = runBlocking { Login(LoginReq("Ann", "g-7", "g-7", "", 1, "ann@x", null, "g-7", "id-token-7", 1))().user }
        runBlocking {
            ApiClient.apiService.goPay("""{"userId":${user.userId},"skus":"vip_year"}""".toRequestBody("application/json".toMediaType()))
        }
        appDb.userDao().deleteAll()
        appDb.userDao().insert(user)
        val orders = Robolectric.buildActivity(OrderActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while (orders.adapter.data.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("vip_year"), orders.adapter.data.map { (it as OrderResp).thirdCommodityNumber })
    }
}
