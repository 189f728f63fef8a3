package com.valtenix.smooth

import android.preference.PreferenceManager
import android.provider.Settings
import androidx.lifecycle.ProcessLifecycleOwner
import com.valtenix.smooth.config.ActivityTracker
import com.valtenix.smooth.config.PushPreferenceListener
import com.valtenix.smooth.utils.runTrueTimeSync
import com.weldera.common.BaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

class MyApp : BaseApp() {

    lateinit var adManager: AppOpenAdManager

    /** Set while a rewarded ad is on screen, so the app-open ad does not show over it. */
    @JvmField
    var isStarted = false

    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
        instance = this
        startData = System.currentTimeMillis()
        Timber.plant(WarnLevelLogTree())
        registerActivityLifecycleCallbacks(ActivityTracker)
        adManager = AppOpenAdManager.getInstance(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(adManager)
        PreferenceManager.getDefaultSharedPreferences(this)
            .registerOnSharedPreferenceChangeListener(PushPreferenceListener)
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
    }
}
