/*
 * Opens the VIP shop for a stored user and waits for the goods list from the test backend. It then
 * taps buy with no billing store set up and checks for an error toast and an unchanged VIP status.
 */
package com.valtenix.smooth.ui.vip

import android.os.Looper
import com.valtenix.smooth.ui.storeUser
import android.view.View
import com.valtenix.smooth.R
import com.valtenix.smooth.room.appDb
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.TestServer

@RunWith(RobolectricTestRunner::class)
class VipShopActivityTest {
    @Test
    fun goodsComeFromTheServerAndABuyWithoutTheStoreStaysUnpaid() {
        TestServer.server
        storeUser(9L)
        val shop = Robolectric.buildActivity(VipShopActivity::class.java).setup().get()
        // Polls for up to ten seconds of real time, idling the main looper and sleeping 20 ms per
        // round, until vipInfo is set.
        val end = System.currentTimeMillis() + 10_000
        while (shop.getViewModel().vipInfo.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("vip_month", "vip_year", "vip_sub"), shop.getViewModel().vipInfo.value!!.map { it.commodityCode })
        shop.findViewById<View>(R.id.bt_pay)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The buy ends with the pay_error toast, and the stored user keeps vipStatus 0.
        assertEquals(shop.getString(R.string.pay_error), ShadowToast.getTextOfLatestToast())
        assertEquals(0, appDb.userDao().getAll()[0].vipStatus)
    }
}
