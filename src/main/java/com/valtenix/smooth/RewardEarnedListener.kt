package com.valtenix.smooth

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.valtenix.smooth.utils.FreeListenTime
import logging.LogManager

/**
 * A watched rewarded ad (kind 1) or rewarded interstitial (kind 0) grants 60 minutes, counts as one
 * of today's videos, and the player screen shows the reward.
 */
class RewardEarnedListener(private val manager: RewardAdManager, private val kind: Int) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        LogManager.tag("RewardAdManager").d("reward earned, kind %d", kind)
        FreeListenTime.addTime(3_600_000L, true)
        manager.dispatchCallback { it.startFreeListening(false) }
    }
}
