/*
 * Checks that ads are on unless the current user has vipStatus 1 and the present time lies between
 * the VIP start and end.
 */
package config

import com.valtenix.smooth.room.entities.User
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ConstantBaseTest {

    /**
     * Only vipStatus, start and end vary; in the constructor's argument order the end comes before
     * the start.
     */
    private fun user(vipStatus: Int, start: Long?, end: Long?) = User(
        1L, "u", 0L, "u@example.com", "", "", null, "", 1, null, null, null, "android", "", "", "google",
        0, null, 1, end, start, vipStatus
    )

    @After
    fun tearDown() {
        // currentUser is shared global state, so it is reset after each test to keep tests from
        // affecting each other.
        ConstantBase.currentUser = null
    }

    @Test
    fun adsShowUnlessVipIsCurrent() {
        val now = System.currentTimeMillis()
        assertTrue(ConstantBase.adsEnabled())
        ConstantBase.currentUser = user(1, now - 60_000, now + 60_000)
        assertTrue(ConstantBase.isVip())
        assertFalse(ConstantBase.adsEnabled())
        // A window that ended a minute ago turns ads back on even with vipStatus 1.
        ConstantBase.currentUser = user(1, now - 120_000, now - 60_000)
        assertTrue(ConstantBase.adsEnabled())
        ConstantBase.currentUser = user(0, now - 60_000, now + 60_000)
        assertTrue(ConstantBase.adsEnabled())
    }
}
