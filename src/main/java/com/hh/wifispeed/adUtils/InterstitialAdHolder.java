/*
 * Wraps one GMInterstitialFullAd for a screen: isLoaded asks the SDK whether it is ready, showAd
 * plays it with the caller's listener, and printShowAdInfo logs which network filled the show.
 * Nothing here checks readiness before showAd, so callers test isLoaded themselves.
 */
package com.hh.wifispeed.adUtils;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;

/**
 * One interstitial ad, loaded as soon as the holder is made; the load callback hears how it went.
 */
public class InterstitialAdHolder {
    public GMInterstitialFullAd interstitialFullAd;

    public InterstitialAdHolder(Activity activity, String codeId, GMInterstitialFullAdLoadCallback loadCallback) {
        interstitialFullAd = new GMInterstitialFullAd(activity, codeId);
        interstitialFullAd.loadAd(loadCallback);
    }

    public boolean isLoaded() {
        return interstitialFullAd.isReady();
    }

    public void showAd(Activity activity, GMInterstitialFullAdListener listener) {
        interstitialFullAd.showAd(activity, listener);
    }

    /**
     * Returns this holder, not a separate object.
     */
    public InterstitialAdHolder getAdManager() {
        return this;
    }

    public GMInterstitialFullAd getInterstitialFullAd() {
        return interstitialFullAd;
    }

    public void printShowAdInfo() {
        GMAdEcpmInfo info = interstitialFullAd.getShowEcpm();
        // When the SDK gives no eCPM info, nothing is logged.
        if (info != null) {
            Log.d("InterstitialAdHolder", "shown: " + info.getAdNetworkPlatformName() + ", preEcpm " + info.getPreEcpm());
        }
    }
}
