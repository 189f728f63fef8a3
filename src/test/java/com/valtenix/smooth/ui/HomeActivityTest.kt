/*
 * Starts HomeActivity against the test server's edition map and inspects the update dialog that
 * follows. startWith merges the given entries into server.edition and seeds one shelf book. It
 * then builds the activity, idles until the view model's errorData is set, and returns the latest
 * dialog, restoring the saved entries in finally. An empty map gives no dialog. A higher
 * editionCode with status 1 gives a cancelable dialog showing upgradeContent, and adding
 * forceUpdate 1 makes it non-cancelable.
 */
package com.valtenix.smooth.ui

import android.app.AlertDialog
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.BookInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.TestServer

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /** Starts Home against the server's [edition] and returns the dialog it shows once the update check answers. */
    private fun startWith(edition: Map<String, Any?>): AlertDialog? {
        val server = TestServer.server
        // The copy is taken before putAll, so the finally block can write the overwritten values
        // back.
        val saved = LinkedHashMap(server.edition)
        server.edition.putAll(edition)
        try {
            appDb.bookDao().deleteAll()
            appDb.bookDao().insert(BookInfo(bookUrl = "101", name = "西游记"))
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            // A non-null errorData is the signal that the update check has answered, so the dialog
            // is read only after that.
            idleUntil { home.homeViewModel.errorData.value != null }
            return ShadowDialog.getLatestDialog() as AlertDialog?
        } finally {
            server.edition.putAll(saved)
        }
    }

    @Test
    fun theUpdateDialogShowsForANewerEditionAndNotForTheSameOne() {
        assertNull(startWith(emptyMap()))
        val dialog = startWith(mapOf("editionCode" to 2, "status" to 1, "upgradeContent" to "新版本"))!!
        assertEquals(true, dialog.isShowing)
        assertEquals("新版本", shadowOf(dialog).message.toString())
        assertEquals(true, shadowOf(dialog).isCancelable)
    }

    @Test
    fun aForcedUpdateCannotBeDismissed() {
        val dialog = startWith(mapOf("editionCode" to 2, "status" to 1, "forceUpdate" to 1))!!
        assertEquals(true, dialog.isShowing)
        assertEquals(false, shadowOf(dialog).isCancelable)
    }
}
