/*
 * A 200 result's apiData returns its data, and null data is returned as null only when the message
 * is "成功". Null data under any other message throws ApiException with code 200, and a non-200 code
 * throws with the server's message.
 */
package com.valtenix.smooth.network.api

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiResultTest {

    @Test
    fun apiDataUnwrapsSuccessAndThrowsOnFailure() {
        assertEquals("book", ApiResult(200, "ok", "book").apiData())
        assertNull(ApiResult<String?>(200, "成功", null).apiData())
        val nullData = assertThrows(ApiException::class.java) { ApiResult<String?>(200, "ok", null).apiData() }
        assertEquals(200, nullData.code)
        val failed = assertThrows(ApiException::class.java) { ApiResult(500, "server error", "x").apiData() }
        assertEquals("server error", failed.message)
    }
}
