/*
 * Holds a RewardAdManager and an int kind; it declares no behavior.
 */
package com.valtenix.smooth;

public final class RewardAdHolder {
    public final int kind;
    public final RewardAdManager owner;

    public RewardAdHolder(RewardAdManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;

    }
}
