/*
 * Drives SetUpActivity's rows under Robolectric and checks each against the store it changes: the
 * user table and ConstantBase.currentUser, push and battery-tip preferences, the language
 * preference and app locale, the cache directory, the shelf and PowerManager. chooseInList handles
 * rows that open a list dialog. It idles the looper once the dialog shows so its list is bound,
 * clicks a row if one is given, confirms, and idles again so the work after confirming finishes.
 * The language test keeps the controller, because the activity it checks is rebuilt.
 */
package com.valtenix.smooth.ui.setup

import android.app.Activity
import com.valtenix.smooth.ui.storeUser
import android.app.AlertDialog
import android.os.Looper
import android.os.PowerManager
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.format.Formatter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import appcontext.AppContext
import com.valtenix.smooth.R
import com.valtenix.smooth.config.PushPreferenceListener
import com.valtenix.smooth.room.appDb
import com.valtenix.smooth.room.entities.BookInfo
import com.valtenix.smooth.ui.secret.SecretActivity
import config.ConstantBase
import java.io.File
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class SetUpActivityTest {
    @Test
    fun logOutRemovesTheStoredUser() {
        // Stores user 6 so that logout has a row to remove.
        storeUser(6L)
        val activity = Robolectric.buildActivity(SetUpActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.ll_logout)!!.performClick()
        assertEquals(0, appDb.userDao().getAll().size)
        assertNull(ConstantBase.currentUser)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePushRowTurnsPushOffOrOnAndTheSwitchFollows() {
        val activity = Robolectric.buildActivity(SetUpActivity::class.java).setup().get()
        // The current setting is read rather than assumed, so the test holds whichever way push
        // starts.
        val before = PushPreferenceListener.isPushEnabled()
        activity.binding.llPush.performClick()
        // Both the stored flag and the switch must flip.
        assertEquals(!before to !before, PushPreferenceListener.isPushEnabled() to activity.binding.sbPush.isChecked)
    }

    private fun open() = Robolectric.buildActivity(SetUpActivity::class.java).setup()

    /** Taps [row], ticks [pick] in the list dialog it shows (none: the dialog's own choice) and confirms. */
    private fun chooseInList(activity: SetUpActivity, row: Int, pick: Int?) {
        activity.findViewById<View>(row)!!.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Lets the dialog's RecyclerView bind its view holders before one is looked up by
        // position.
        shadowOf(Looper.getMainLooper()).idle()
        if (pick != null) (shadowOf(dialog).view as RecyclerView).findViewHolderForAdapterPosition(pick)!!.itemView.performClick()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aChosenLanguageIsStoredAppliedAndTheScreenRebuiltShowingIt() {
        val controller = open()
        val activity = controller.get()
        // Picks entry 1 of the language list.
        chooseInList(activity, R.id.ll_language, 1)
        assertEquals("zh", PreferenceManager.getDefaultSharedPreferences(activity).getString("language", null))
        assertEquals(Locale.SIMPLIFIED_CHINESE, AppContext.get().resources.configuration.locales[0])
        // The language change recreates the activity, so controller.get() now returns a new
        // instance.
        assertTrue(controller.get() !== activity)
        assertEquals("简体中文", controller.get().binding.tvLanguage.text.toString())
    }

    @Test
    fun clearingTheCacheDeletesItsFilesAndShowsTheNewSize() {
        // A 4,096-byte file under cacheDir/img makes the shown size equal formatFileSize(4096).
        val file = File(AppContext.get().cacheDir, "img/a.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(4096)) }
        val activity = open().get()
        assertEquals(Formatter.formatFileSize(activity, 4096), activity.binding.tvCache.text.toString())
        // A null pick keeps the dialog's preselected choice.
        chooseInList(activity, R.id.ll_cache, null)
        assertFalse(file.exists())
        assertEquals(Formatter.formatFileSize(activity, 0), activity.binding.tvCache.text.toString())
    }

    @Test
    fun theLastBooksRowShowsOnlyWhileTheShelfHoldsBooks() {
        appDb.bookDao().deleteAll()
        // Each open() builds a fresh activity, so the row's visibility reflects the shelf when
        // that activity was created.
        assertEquals(View.GONE, open().get().binding.llLastBooks.visibility)
        appDb.bookDao().insert(BookInfo(bookUrl = "b1", name = "n"))
        assertEquals(View.VISIBLE, open().get().binding.llLastBooks.visibility)
    }

    @Test
    fun privacyAndTermsRowsOpenSecretActivityShowingTheirText() {
        val activity = open().get()
        for ((row, title) in listOf(activity.binding.llPrivacy to "Privacy Policy", activity.binding.llPrivacy1 to "User Agreement")) {
            row.performClick()
            // SecretActivity is built from the intent the row recorded, so it gets exactly the
            // extras the row sent.
            val secret = Robolectric.buildActivity(SecretActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            assertTrue(secret.binding.tvContent.text.startsWith(title))
        }
    }

    @Test
    fun theBatteryTipRowTurnsTheStoredTipOffAndTheSwitchFollows() {
        val activity = open().get()
        activity.findViewById<View>(R.id.ll_battery_tip)!!.performClick()
        // The default of true in this read means a false result can only come from a stored value.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("batteryTip", true))
        assertFalse(activity.binding.sbBatteryTip.isChecked)
    }

    @Test
    fun theIgnoreBatteryRowAsksTheSystemAndTheSwitchShowsTheAnswer() {
        val activity = open().get()
        activity.findViewById<View>(R.id.ll_ignore_battery)!!.performClick()
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS to "package:${activity.packageName}", asked.intent.action to asked.intent.dataString)
        // The shadow PowerManager reports the exemption as granted before the result arrives, and
        // the switch shows this after the result is received.
        shadowOf(activity.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(activity.packageName, true)
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null)
        assertTrue(activity.binding.sbIgnoreBattery.isChecked)
    }
}
