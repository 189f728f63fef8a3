/*
 * Callback that runs when a full-screen ad ends, either because it failed to show or because it
 * closed. Every path resets the application's adShowing flag and asks the RewardAdManager for a
 * fresh ad with loadAd(false), so an ad is ready for the next show. The kind only chooses the log
 * line and whether the interstitial flag is cleared.
 */
package com.valtenix.smooth;

import ci.a0_2;

public final class FullScreenAdCallback implements oi.a_2 {
    public final RewardAdManager holder;
    public final int kind;

    public FullScreenAdCallback(RewardAdManager holder, int kind) {
        this.kind = kind;
        this.holder = holder;

    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 2 log a show failure. Kind 1 and every other value log a close and clear
        // InterstitialAdLoader.isShowingAd, but only while RewardAdManager.audioActivity is
        // non-null.
        switch(this.kind) {
            case 0: 
                if (RewardAdManager.audioActivity != null) {
                    tm.d_2.a.a("Ad failed to show fullscreen content.");
                }

                this.holder.app.adShowing = false;
                this.holder.loadAd(false);

                return a0_2.a;
            case 1: 
                if (RewardAdManager.audioActivity != null) {
                    tm.d_2.a.a("Ad onAdClosed.");
                    InterstitialAdLoader.isShowingAd = false;
                }

                this.holder.app.adShowing = false;
                this.holder.loadAd(false);

                return a0_2.a;
            case 2: 
                if (RewardAdManager.audioActivity != null) {
                    tm.d_2.a.a("Ad failed to show fullscreen content.");
                }

                this.holder.app.adShowing = false;
                this.holder.loadAd(false);

                return a0_2.a;
            default: 
                if (RewardAdManager.audioActivity != null) {
                    tm.d_2.a.a("Ad onAdClosed.");
                    InterstitialAdLoader.isShowingAd = false;
                }

                this.holder.app.adShowing = false;
                this.holder.loadAd(false);

                return a0_2.a;
        }
    }
}
