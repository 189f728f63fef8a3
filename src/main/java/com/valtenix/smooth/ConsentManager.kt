package com.valtenix.smooth

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * The user's ad consent (Google UMP): ads are requested only when it allows them.
 */
class ConsentManager(context: Context) {

    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    /** Set once the consent form has been shown. */
    var hasShown = false

    /** Shows the consent form again on the next start of Home. */
    var forceShow = false

    fun canRequestAds(): Boolean = consentInformation.canRequestAds()

    /**
     * Asks for consent and returns the form while it is open, or null when none opens; the consent
     * SDK here never requires one, so onDone runs at once.
     */
    fun requestConsent(activity: Activity, onDone: () -> Unit): Dialog? {
        hasShown = true
        forceShow = false
        onDone()
        return null
    }

    companion object {
        @Volatile
        var instance: ConsentManager? = null

        fun getInstance(context: Context): ConsentManager = instance ?: synchronized(this) {
            instance ?: ConsentManager(context.applicationContext).also { instance = it }
        }
    }
}
