/*
 * Tracks live activities through the application lifecycle callbacks, holding each by weak
 * reference so the list itself does not keep an activity alive. Created activities are appended,
 * and destroyed ones are removed by identity.
 */
package com.valtenix.smooth.config

import android.app.Activity
import android.app.Application
import android.app.Service
import android.os.Bundle
import com.valtenix.smooth.ui.play.AudioActivity
import java.lang.ref.WeakReference

object ActivityTracker : Application.ActivityLifecycleCallbacks {

    val activities = ArrayList<WeakReference<Activity>>()
    val activityRefs = ArrayList<WeakReference<Service>>()

    /**
     * Entries whose activity has been collected yield null and never match.
     */
    fun isAudioActivityOpen() =
        activities.any { it.get()?.javaClass == AudioActivity::class.java }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(WeakReference(activity))
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared references are skipped. The break after removing matters, because continuing to
        // iterate an ArrayList after remove throws ConcurrentModificationException.
        for (ref in activities) {
            if (ref.get() == null || ref.get() != activity) continue
            activities.remove(ref)
            if (activityRefs.size == 0 && activities.size == 0) {
            }
            break
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }
}
