/*
 * Single-method callback that receives the FormError from a consent form flow.
 */
package com.valtenix.smooth;

import com.google.android.ump.FormError;

public interface ConsentFormCallback {
   void onConsentResult(FormError error);
}
