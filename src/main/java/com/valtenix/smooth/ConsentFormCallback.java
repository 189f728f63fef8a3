package com.valtenix.smooth;

/**
 * Single-method callback that receives the consent form outcome as its error value.
 */
public interface ConsentFormCallback {
   void onConsentResult(fe.d_2 error);
}
