/*
 * Base for the app's lifecycle-aware services. Each instance adds a weak reference to itself to
 * ActivityTracker.activityRefs when created and removes it when destroyed, both under a lock on
 * ActivityTracker. On API 33 and up, it asks for notification permission through a live
 * AudioActivity found in ActivityTracker.activities. Start commands are logged before the
 * onServiceStarted hook runs, binding is refused, and removing the task stops the service.
 */
package com.valtenix.smooth.base

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.valtenix.smooth.config.ActivityTracker
import com.valtenix.smooth.ui.play.AudioActivity
import com.permissionx.guolindev.PermissionX
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import logging.LogManager

/**
 * 描述：所有Service基类
 **/
abstract class CustomService : LifecycleService() {
    override fun onCreate() {
        super.onCreate()
        synchronized(ActivityTracker) {
            ActivityTracker.activityRefs.add(WeakReference(this))
        }
        requestNotificationPermission()
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip the
        // request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        val canRequest = arrayOf<Class<*>>(AudioActivity::class.java)
        var currentActivity: Activity? = null
        for (reference in ActivityTracker.activities) {
            val activity = reference.get()
            // This is an exact class match, so a subclass of AudioActivity is not picked. The
            // first live match wins, and if there is none, no request is made.
            if (activity != null && canRequest[0] == activity.javaClass) {
                currentActivity = reference.get()
                break
            }
        }
        if (currentActivity == null) return
        PermissionX.init(currentActivity as FragmentActivity)
            .permissions(Manifest.permission.POST_NOTIFICATIONS)
            .request { allGranted, grantedList, deniedList ->
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        synchronized(ActivityTracker) {
            val activityRefs = ActivityTracker.activityRefs
            val iterator = activityRefs.iterator()
            while (iterator.hasNext()) {
                val reference = iterator.next()
                if (reference.get() == null) continue
                if (reference.get() != this) continue
                // Cleared references are skipped, and the break right after remove keeps the
                // iterator from advancing over the changed list.
                activityRefs.remove(reference)
                if (activityRefs.size == 0) {
                    ActivityTracker.activities.size
                }
                break
            }
        }
    }

    /**
     * 子类实现：每次 onStartCommand 时执行的逻辑
     */
    protected open fun onServiceStarted() {}

    override fun onBind(intent: Intent): IBinder? {
        // super.onBind still runs so LifecycleService can do its lifecycle dispatch; returning
        // null refuses binding.
        super.onBind(intent)
        return null
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // intent may be null, for example when the system restarts the service without
        // redelivering one.
        LogManager.log("onStartCommand $intent ${intent?.toUri(0)}")
        onServiceStarted()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        LogManager.log("onTaskRemoved")
        super.onTaskRemoved(rootIntent)
        // Stops the service when the user removes the app's task.
        stopSelf()
    }


    companion object {
        const val FLAGS_NONE: Int = 0

        /**
         * Hands the service's lifecycleScope, Dispatchers.IO and the block to ScopeLauncher.
         */
        fun CustomService.launchWithContext(
            block: suspend CoroutineScope.() -> Unit
        ) = ScopeLauncher(lifecycleScope, Dispatchers.IO) { block() }
    }
}
