/*
 * Starts loading whichever of the two rewarded ad types is missing, a rewarded ad or a rewarded
 * interstitial, each on its own. Each load is skipped if its ad is already cached or a request for
 * it is in flight. The manager and autoShow are passed unchanged to each load callback.
 */
package com.valtenix.smooth;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RewardAdLoader implements Function0<Object> {
    public final boolean autoShow;
    public final RewardAdManager manager;

    public RewardAdLoader(RewardAdManager manager, boolean autoShow) {
        this.manager = manager;
        this.autoShow = autoShow;

    }

    @Override
    public final Object invoke() {
        RewardAdManager manager = this.manager;
        boolean autoShow = this.autoShow;

        // The flag is set before the asynchronous load starts, so a repeat invoke before
        // completion does not issue a duplicate request. The load callback clears it.
        if (manager.getRewardedAd() == null && !manager.isLoadingRewarded()) {
            manager.setLoadingRewarded(true);
            RewardedAd.load(MyApp.Companion.getInstance(), "YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build(),
                    new AdLoadCallback(manager, autoShow));
        }

        // Checked separately from the rewarded slot, so one type can load while the other is
        // cached or pending. The matching failure path clears this flag.
        if (manager.getRewardedInterstitialAd() == null && !manager.isLoadingInterstitial()) {
            manager.setLoadingInterstitial(true);
            RewardedInterstitialAd.load(MyApp.Companion.getInstance(), "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID",
                    new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback(manager, autoShow));
        }

        return Unit.INSTANCE;
    }
}
