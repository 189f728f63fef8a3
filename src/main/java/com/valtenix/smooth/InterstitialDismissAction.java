/*
 * Runs after an app-open ad is dismissed: it resets the InterstitialAdLoader and preloads the next
 * ad. Both kind branches do the same work.
 */
package com.valtenix.smooth;

import android.app.Activity;

import ci.a0_2;

import dismiss.DismissCallback;

public final class InterstitialDismissAction implements oi.a_2 {
    public final Activity activity;
    public final DismissCallback callback;
    public final InterstitialAdLoader owner;
    public final int kind;

    public InterstitialDismissAction(InterstitialAdLoader owner, DismissCallback callback, Activity activity, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.activity = activity;

    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            default: 
                InterstitialAdLoader loader = this.owner;
                // The spent ad and the static showing flag are cleared before the callback runs,
                // so the callback already sees no ad on screen.
                loader.appOpenAd = null;
                InterstitialAdLoader.isShowingAd = false;
                oi.a_2 onDismiss = this.callback;
                // The dismiss callback is optional; when it is null, the action still reloads.
                if (onDismiss != null) {
                    onDismiss.invoke();
                }

                // Reloading with the stored activity keeps a fresh ad ready for the next show.
                loader.loadAd(activity);

                return a0_2.a;
            case 0: 
                InterstitialAdLoader adLoader = this.owner;
                adLoader.appOpenAd = null;
                InterstitialAdLoader.isShowingAd = false;
                oi.a_2 dismissCallback = this.callback;
                if (dismissCallback != null) {
                    dismissCallback.invoke();
                }

                adLoader.loadAd(activity);

                return a0_2.a;

        }
    }
}
