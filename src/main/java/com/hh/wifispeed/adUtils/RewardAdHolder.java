/*
 * Wraps one GMRewardAd: the constructor creates it and loads it in the given orientation, isLoaded
 * asks the SDK whether it is ready, and showAd passes both listeners on. The holder keeps no state
 * besides the ad.
 */
package com.hh.wifispeed.adUtils;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

/**
 * One rewarded video ad, loaded as soon as the holder is made; the load callback hears how it
 * went.
 */
public class RewardAdHolder {
    public GMRewardAd rewardAd;

    public RewardAdHolder(Activity activity, String codeId, int orientation, GMRewardedAdLoadCallback loadCallback) {
        rewardAd = new GMRewardAd(activity, codeId);
        // The orientation is used only for this load and cannot be changed later through the
        // holder.
        rewardAd.loadAd(orientation, loadCallback);
    }

    public boolean isLoaded() {
        return rewardAd.isReady();
    }

    /**
     * The play-again listener hears a replay of the ad.
     */
    public void showAd(Activity activity, GMRewardedAdListener listener, GMRewardedAdListener playAgainListener) {
        rewardAd.showRewardAd(activity, listener, playAgainListener);
    }

    public RewardAdHolder getAdManager() {
        return this;
    }

    public GMRewardAd getRewardAd() {
        return rewardAd;
    }
}
