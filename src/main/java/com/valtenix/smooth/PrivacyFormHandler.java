/*
 * Dismiss listener for the privacy options form that reports failures: it logs the error code and
 * message under the Consent tag and shows a localized toast.
 */
package com.valtenix.smooth;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import com.valtenix.smooth.ui.setup.SetUpActivity;

import logging.LogManager;
import toast.ToastUtils;

public final class PrivacyFormHandler implements ConsentForm.OnConsentFormDismissedListener {
    public final int kind;
    public final Object owner;

    public PrivacyFormHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;

    }

    /**
     * The owner is the SetUpActivity; only a non-null error is acted on.
     */
    @Override
    public final void onConsentFormDismissed(FormError error) {
        if (error != null) {
            LogManager.INSTANCE.tag("Consent").e("privacy options form error: %s %s", error.getErrorCode(), error.getMessage());
            // The cast throws ClassCastException if the handler was built with an owner that is
            // not a SetUpActivity.
            ToastUtils.INSTANCE.show((SetUpActivity) this.owner, R.string.ad_privacy_form_error);
        }
    }
}
