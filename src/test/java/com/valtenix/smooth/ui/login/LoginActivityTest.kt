package com.valtenix.smooth.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.util.Base64
import androidx.startup.InitializationProvider
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.ui.HomeActivity
import com.valtenix.smooth.ui.idleUntil
import com.valtenix.smooth.ui.my.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.TestServer

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Test
    fun aSuppliedGoogleAccountLogsInAndMineShowsItsNameNowAndAtTheNextStart() {
        TestServer.server
        // The app's startup provider, which starts WorkManager on a device.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.valtenix.smooth.androidx-startup")
        appDb.userDao().deleteAll()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val mine = home.fragments[2] as MineFragment
        mine.binding.ivHead.performClick()
        val toLogin = shadowOf(home).nextStartedActivityForResult.intent
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        login.binding.tvGLogin.performClick()
        val toGoogle = shadowOf(login).nextStartedActivityForResult.intent
        // The account Google's sign-in screen returns; its ID token carries the Google claims.
        val claims = Base64.encodeToString("""{"sub":"g-42","name":"Ann Lee","email":"ann@x"}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        val account = GoogleSignInAccount.zab("""{"id":"g-42","tokenId":"h.$claims.s","email":"ann@x","displayName":"Ann Lee","expirationTime":9999999999,"obfuscatedIdentifier":"g-42","grantedScopes":[]}""")
        shadowOf(login).receiveResult(toGoogle, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        idleUntil { login.isFinishing }
        shadowOf(home).receiveResult(toLogin, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ann Lee", mine.binding.tvNickName.text.toString())
        val next = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { next.homeViewModel.userData.value != null }
        assertEquals("Ann Lee", (next.fragments[2] as MineFragment).binding.tvNickName.text.toString())
    }
}
