/*
 * Cleans up after a rewarded ad load fails, then passes the error and the rewarded flag to
 * RewardAdManager.handleLoadResult. Kind 0 handles the rewarded ad; any other kind handles the
 * rewarded interstitial.
 */
package com.valtenix.smooth;

import ci.a0_2;

public final class RewardAdLoadFailure implements oi.a_2 {
    public final jc.s_2 error;
    public final RewardAdManager holder;
    public final int kind;
    public final boolean rewarded;

    public RewardAdLoadFailure(RewardAdManager holder, jc.s_2 error, boolean rewarded, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.error = error;
        this.rewarded = rewarded;

    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            default: 
                // Clearing the loading flag and the ad reference lets RewardAdLoader issue a new
                // request, because it loads only when both are unset.
                this.holder.isLoadingInterstitial = false;
                this.holder.rewardedInterstitialAd = null;
                tm.b_2 log = tm.d_2.a;
              jc.s_2 err = this.error;


                log.l("RewardAdManager");
                Object[] args = new Object[]{err};
                log.j("Rewarded interstitial ad failed to load: %s", args);
                RewardAdManager.handleLoadResult(this.holder, this.rewarded, this.error);

                return a0_2.a;
            case 0: 
                // The same reset for the rewarded slot, so a later load can retry it.
                this.holder.isLoadingRewarded = false;
                this.holder.rewardedAd = null;
                tm.b_2 tree = tm.d_2.a;



                tree.l("RewardAdManager");
                Object[] logArgs = new Object[]{this.error};
                tree.j("Rewarded ad failed to load: %s", logArgs);
                RewardAdManager.handleLoadResult(this.holder, this.rewarded, this.error);

                return a0_2.a;

        }
    }
}
