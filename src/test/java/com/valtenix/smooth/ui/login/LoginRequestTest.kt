/*
 * Sends a LoginReq through LoginRequestCoroutine on the test's runBlocking scope. The view model's
 * loginResult must then hold a User with the request's nickname and with provider equal to the
 * request's g-1 value.
 */
package com.valtenix.smooth.ui.login

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.valtenix.smooth.model.resp.LoginReq
import com.valtenix.smooth.room.entities.User
import stubs.server.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginRequestTest {
    @Test
    fun theSignedInAccountsTokenLogsInAndTheServersUserIsPosted() = runBlocking {
        TestServer.server
        val viewModel = LoginViewModel(ApplicationProvider.getApplicationContext<Application>())
        val req = LoginReq("Ann", "https://a/p.png", "g-1", "", 1, "ann@x", null, "g-1", "id-token-1", 1)
        LoginRequestCoroutine(viewModel, req)(this)
        val user = viewModel.loginResult.value as User
        assertEquals("Ann", user.nickName)
        assertEquals("g-1", user.provider)
    }
}
