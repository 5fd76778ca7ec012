/*
 * Stand-in for the ad mediation SDK (a plain stand-in, not the SDK): only the members that the app
 * calls. Loads report loaded and then cached; a show runs show, (reward verify,) close.
 */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.GMAdEcpmInfo;

public class GMInterstitialFullAd {
    public boolean ready;
    public GMAdEcpmInfo showEcpm;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
    }

    /**
     * Reports loaded, then cached, on the main thread.
     */
    public void loadAd(final GMInterstitialFullAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                callback.onInterstitialFullAdLoad();
                callback.onInterstitialFullCached();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Shows the ad once: show, then close.
     */
    public void showAd(Activity activity, GMInterstitialFullAdListener listener) {
        ready = false;
        showEcpm = new GMAdEcpmInfo("pangle", "0");
        listener.onInterstitialFullShow();
        listener.onInterstitialFullClosed();
    }

    public GMAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public int getAdNetworkPlatformId() {
        return 1;
    }
}
