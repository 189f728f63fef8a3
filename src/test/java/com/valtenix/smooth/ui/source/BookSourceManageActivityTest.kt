package com.valtenix.smooth.ui.source

import android.app.AlertDialog
import android.view.View
import android.webkit.CookieManager
import android.widget.EditText
import android.widget.TextView
import com.dalravik.sourceengine.SourceException
import com.valtenix.smooth.R
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.source.BookSourceFactory
import com.valtenix.smooth.source.BookSourceRegistry
import com.valtenix.smooth.source.RuleBookProviderTest
import com.valtenix.smooth.ui.idleUntil
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.TestServer

@RunWith(RobolectricTestRunner::class)
class BookSourceManageActivityTest {
    private fun open() = Robolectric.buildActivity(BookSourceManageActivity::class.java).setup().get()

    @Test
    fun importedTextAddsSourcesAndSearchSkipsADisabledOneAndDeleteRemovesIt() {
        // This version of the remote list is imported now, and the table never empties below, so
        // the start-up sync, whenever it runs, imports nothing more.
        runBlocking { BookSourceRegistry.sourceManager.value.syncSource(false) }
        val activity = open()
        activity.binding.btnImportText.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText("""[{"bookSourceUrl":"http://a.example/","bookSourceName":"A","bookSourceType":1},
            {"bookSourceUrl":"http://b.example/","bookSourceName":"B","bookSourceType":1}]""")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { appDb.bookSourceDao().getBookSourceByUrl("http://b.example/") != null }
        appDb.bookSourceDao().getAllSources().filter { it.bookSourceName !in setOf("A", "B") }.forEach { appDb.bookSourceDao().delete(it) }
        val rows = activity.binding.rvSource
        // The rows are laid out again for the two sources left (not the rows drawn before the delete).
        idleUntil { (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.source_name)!!.text.toString() } == listOf("A", "B") }
        rows.getChildAt(0).findViewById<View>(R.id.source_enabled)!!.performClick()
        idleUntil { BookSourceRegistry.repository().getEnabledSources().size == 1 }
        // What the search screen searches: the enabled sources.
        assertEquals(listOf("B"), BookSourceRegistry.repository().getEnabledSources().map { it.bookSourceName })
        rows.getChildAt(1).performLongClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { rows.childCount == 1 }
        assertEquals(listOf("A"), appDb.bookSourceDao().getAllSources().map { it.bookSourceName })
    }

    @Test
    fun loginSavesTheSitesCookieWhichTheSourcesNextRequestSends() = runBlocking {
        // A VIP chapter: the site shows its audio link to a signed-in reader only.
        val (book, chapter) = RuleBookProviderTest.siteChapter(102, 4)
        assertThrows(SourceException::class.java) { runBlocking { BookSourceFactory.getRuleBookProvider().resolveMedia(book, chapter) } }
        val manage = open()
        idleUntil { manage.binding.rvSource.childCount == 2 }
        manage.binding.rvSource.getChildAt(0).findViewById<View>(R.id.source_login)!!.performClick()
        val login = Robolectric.buildActivity(SourceLoginActivity::class.java, shadowOf(manage).nextStartedActivity).setup().get()
        val webView = login.binding.webView
        val loginUrl = shadowOf(webView).lastLoadedUrl
        // What the WebView does with the page it loads: it keeps the cookie the site sets.
        CookieManager.getInstance().setCookie(loginUrl, URL(loginUrl).openConnection().getHeaderField("Set-Cookie"))
        shadowOf(webView).webViewClient.onPageFinished(webView, loginUrl)
        val site = "${TestServer.server.baseUrl}site/"
        assertTrue(appDb.sourceCookieDao().queryBySourceUrl(site).single().cookie.startsWith("sid="))
        assertEquals("${TestServer.server.baseUrl}audio/102004.wav", BookSourceFactory.getRuleBookProvider().resolveMedia(book, chapter).url)
    }
}
