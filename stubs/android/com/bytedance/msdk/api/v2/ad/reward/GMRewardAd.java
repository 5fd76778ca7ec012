/*
 * Stand-in for the ad mediation SDK (a plain stand-in, not the SDK): only the members that the app
 * calls. Loads report loaded and then cached; a show runs show, (reward verify,) close.
 */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;

public class GMRewardAd {
    public boolean ready;
    public GMAdEcpmInfo showEcpm;

    public GMRewardAd(Activity activity, String adUnitId) {
    }

    /**
     * Reports loaded, then cached, on the main thread.
     */
    public void loadAd(int orientation, final GMRewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                callback.onRewardVideoAdLoad();
                callback.onRewardVideoCached();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Plays the ad once to its end: show, reward verify, close. No replay is offered, so the
     * play-again listener hears nothing.
     */
    public void showRewardAd(Activity activity, GMRewardedAdListener listener, GMRewardedAdListener playAgainListener) {
        ready = false;
        showEcpm = new GMAdEcpmInfo("pangle", "0");
        listener.onRewardedAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(new RewardItem());
        listener.onRewardedAdClosed();
    }

    public GMAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public int getAdNetworkPlatformId() {
        return 1;
    }
}
