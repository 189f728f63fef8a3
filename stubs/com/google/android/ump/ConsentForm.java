package com.google.android.ump;

/**
 * Stand-in for Google's User Messaging Platform SDK (com.google.android.ump, not served by Maven
 * Central): the consent form's dismissal callback.
 */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
