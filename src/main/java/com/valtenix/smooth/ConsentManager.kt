package com.valtenix.smooth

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

    companion object {
        @Volatile
        var instance: ConsentManager? = null

        fun getInstance(context: Context): ConsentManager = instance ?: synchronized(this) {
            instance ?: ConsentManager(context.applicationContext).also { instance = it }
        }
    }
}
