// Stand-in for the Google Mobile Ads SDK native ad (its public API is not served here): no ad network
// is linked, so none is ever delivered; the type exists for the code that holds and destroys one.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();
}
