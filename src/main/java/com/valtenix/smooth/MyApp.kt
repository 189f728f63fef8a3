/*
 * Sets up process-wide services in onCreate. It publishes itself as instance, plants a Timber
 * tree, tracks activities and attaches the app-open ad manager to the process lifecycle. It also
 * configures push handling through ToastUtils.config, creates the push channel and starts two
 * background jobs. The companion gives static access to the instance, the version name and the
 * Android ID, and startMain restarts Home on a new task.
 */
package com.valtenix.smooth

import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.provider.Settings
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ProcessLifecycleOwner
import com.valtenix.smooth.config.ActivityTracker
import com.valtenix.smooth.config.ContentIntentBuilderRef
import com.valtenix.smooth.config.EventLoggerRef
import com.valtenix.smooth.config.PushHelper
import com.valtenix.smooth.config.PushPreferenceListener
import com.valtenix.smooth.config.TokenHandlerRef
import com.valtenix.smooth.ui.HomeActivity
import com.valtenix.smooth.utils.runTrueTimeSync
import com.weldera.common.BaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.LogManager
import timber.log.Timber
import utils.PushConfig
import utils.ToastUtils

class MyApp : BaseApp() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adManager: AppOpenAdManager

    /** Set while a rewarded ad is on screen, so the app-open ad does not show over it. */
    @JvmField
    var adShowing = false

    /**
     * SupervisorJob keeps a failing child from cancelling its sibling, and the IO dispatcher keeps
     * this work off the main thread.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
        // instance is set right after super.onCreate, so everything after it, AppContext.get()
        // included, can read it.
        instance = this
        startData = System.currentTimeMillis()
        Timber.plant(WarnLevelLogTree())
        registerActivityLifecycleCallbacks(ActivityTracker)
        adManager = AppOpenAdManager.getInstance(this)
        // On the process lifecycle the manager sees app-wide foreground and background changes,
        // not per-activity ones.
        ProcessLifecycleOwner.get().lifecycle.addObserver(adManager)
        PreferenceManager.getDefaultSharedPreferences(this)
            .registerOnSharedPreferenceChangeListener(PushPreferenceListener)
        ToastUtils.config = PushConfig(
            color = getColor(R.color.colorPrimary),
            isEnabled = PushPreferenceListener::isPushEnabled,
            tokenHandler = TokenHandlerRef(PushHelper),
            contentIntent = ContentIntentBuilderRef(PushHelper),
            defaultTitle = { it.getString(R.string.app_name) },
            logger = { LogManager.tag("Push").d(it) },
            eventLogger = EventLoggerRef(PushHelper),
        )
        // The channel the push service posts to; creating it again later changes nothing.
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder("channel_push", NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(getString(R.string.app_name)).build()
        )
        // runCatching swallows any failure of refreshSources.
        appScope.launch { runCatching { refreshSources() } }
        appScope.launch { runTrueTimeSync() }
    }

    companion object {
        lateinit var instance: MyApp
            private set

        val versionName: String
            get() = instance.packageManager.getPackageInfo(instance.packageName, 0).versionName ?: ""

        val androidId: String
            get() = Settings.Secure.getString(instance.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

        /** Back to Home on a fresh task; type 1 first asks for the consent form to show there again. */
        @JvmStatic
        fun startMain(context: Context, type: Int) {
            if (type == 1) ConsentManager.getInstance(context).forceShow = true
            // NEW_TASK is needed when context is not an Activity, and CLEAR_TASK removes the
            // existing task so Home becomes its only activity.
            context.startActivity(Intent(context, HomeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
    }
}
