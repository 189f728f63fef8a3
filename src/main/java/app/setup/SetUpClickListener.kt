/*
 * Handles the settings page's clicks, one action per type code given at construction. The two
 * toggles (type 0 and the default branch) flip a stored boolean preference, then read it back to
 * set the matching switch. Types 1 and 2 build a ListItem dialog, preselect rows and hand
 * confirmation to a separate callback. The remaining types open the store page, show the privacy
 * options form, log out, or ask the system to exempt the app from battery optimization through the
 * activity's launcher.
 */
package app.setup

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.app.NotificationManagerCompat
import appcontext.AppContext
import app.cache.ClearCacheCallback
import app.handler2.TaskHandler
import config.ConstantBase
import com.valtenix.smooth.room.appDb
import app.dialog.ListItem
import toast.ToastUtils
import app.util.CommonUtils
import com.valtenix.smooth.AppOpenAdManager
import com.valtenix.smooth.ConsentManager
import com.valtenix.smooth.PrivacyFormHandler
import com.valtenix.smooth.R
import com.valtenix.smooth.config.PushPreferenceListener
import com.valtenix.smooth.config.PushHelper
import com.valtenix.smooth.ui.setup.SetUpActivity
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.auth.FirebaseAuth

/** Click handlers of the settings page, selected by [type]. */
class SetUpClickListener(private val activity: SetUpActivity, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Toggle push notifications
                val pushEnabled = !PushPreferenceListener.isPushEnabled()
                // Writes the inverted value first, then sets the switch from the preference again
                // rather than from the local, so the switch shows what was actually stored.
                CommonUtils.setBooleanPreference(AppContext.get(), "pushEnabled", pushEnabled)
                activity.createBinding().sbPush.setChecked(
                    PushPreferenceListener.isPushEnabled()
                )
                // Warns only when push has just been enabled but the system blocks notifications
                // for the app; disabling, or enabling with notifications allowed, returns
                // silently.
                if (!PushPreferenceListener.isPushEnabled() || NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                    return
                }
                ToastUtils.show(activity, R.string.push_permission_denied)
                return
            }

            1 -> {
                // Language picker
                val listDialog = ListItem(activity)
                listDialog.setTitle(activity.getString(R.string.language))
                val stringArray = activity.getResources().getStringArray(R.array.language)
                val listData = listDialog.adapter
                listData.setItems(stringArray.toMutableList())
                listDialog.getContentView()?.addOnLayoutChangeListener(listDialog)
                listData.maxCount = 1
                listData.mode = 1
                val language = CommonUtils.getStringPreference(activity, "language")
                // Maps the stored code to a row index in R.array.language: "zh" gives 1, "tw"
                // gives 2, and any other value, including a missing one, gives 0.
                listDialog.setSelected(
                    if (language == "zh") 1
                    else if (language == "tw") 2
                    else 0,
                )
                // Confirmation is handled by TaskHandler with type 20, not by this listener.
                listDialog.onConfirm = TaskHandler(activity, 20)
                listDialog.show()
                return
            }

            2 -> {
                // Cache clearing options
                val strArr = arrayOf<String>(
                    activity.getString(R.string.clear_cache),
                    activity.getString(R.string.clear_book),
                    activity.getString(R.string.clear_download),
                )
                val listDialog2 = ListItem(activity)
                listDialog2.setTitle(activity.getString(R.string.clear_cache))
                val listData2 = listDialog2.adapter
                listData2.setItems(strArr.toMutableList())
                listDialog2.getContentView()?.addOnLayoutChangeListener(listDialog2)
                // maxCount 3 matches the three options offered, and setSelected(0) preselects only
                // the first.
                listData2.maxCount = 3
                listDialog2.setSelected(0)
                listDialog2.onConfirm = ClearCacheCallback(activity)
                listDialog2.show()
                return
            }

            3 -> {
                with(CommonUtils) { activity.openInMarket("") }
                return
            }

            4 -> {
                // The ConsentManager instance is fetched before the privacy form is shown, and
                // PrivacyFormHandler type 1 receives the form's result.
                ConsentManager.getInstance(activity.getApplicationContext())
                UserMessagingPlatform.showPrivacyOptionsForm(activity, PrivacyFormHandler(activity, 1))
                return
            }

            5 -> {
                // Log out: drop stored users and sign out of Firebase
                appDb.userDao().deleteAll()
                // Re-queries after deleteAll, so ConstantBase.currentUser becomes the first remaining row
                // or null. It is cleared before the push token report and the Firebase sign-out.
                ConstantBase.currentUser =
                    if (appDb.userDao().hasUser() == true) appDb.userDao().getAll()[0]
                    else null
                PushHelper.reportPushToken()
                FirebaseAuth.getInstance().signOut()
                // Result code -1 equals Activity.RESULT_OK, so the caller gets OK before this page
                // closes.
                activity.setResult(-1)
                activity.finish()
                return
            }

            6 -> {
                // If the app is already exempt, it shows a toast instead of opening the system
                // request again.
                if (activity.powerManager.value.isIgnoringBatteryOptimizations(
                        AppContext.get().packageName
                    )
                ) {
                    ToastUtils.show(activity, R.string.battery_permission_close)
                    return
                }
                AppOpenAdManager.isShowingAd = true
                val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                val packageName = activity.getPackageName()
                // The request action needs the app's own package, given as a package: URI.
                intent.setData(Uri.parse("package:$packageName"))
                // Uses the activity's launcher, so the result goes to the callback registered
                // there.
                activity.ignoreBatteryLauncher.launch(intent, null)
                return
            }

            else -> {
                // Toggle the battery tip
                val batteryTip = !with(CommonUtils) { AppContext.get().getDefaultPreferences() }.getBoolean("batteryTip", true)
                // The default is true, so with no stored value the first click turns the tip off
                // and stores false.
                CommonUtils.setBooleanPreference(AppContext.get(), "batteryTip", batteryTip)
                this.activity.createBinding().sbBatteryTip.setChecked(
                    with(CommonUtils) { AppContext.get().getDefaultPreferences() }.getBoolean("batteryTip", true)
                )
                return
            }
        }
    }
}
