/*
 * Loads and shows full-screen interstitial and rewarded video ads through the mediation SDK for
 * one Activity, and turns the SDK's listener events into a success or fail on the caller's
 * AdCallback. An interstitial request goes through requestInterstitial, then
 * createInterstitialListener and loadInterstitial, whose load callback calls showInterstitial. A
 * reward request goes through setCallback or loadRewardVideo, and the cached callback shows the ad
 * with both reward listeners. Server config gates each kind of ad before any load. Show and click
 * events are reported to AdStatsApi and AdReportUtils, and pages that show the interstitial with
 * code 102165873 are recorded through InterstitialRecordUtils and removed again when that ad
 * closes or fails.
 */
package com.hh.wifispeed.adUtils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.hh.wifispeed.MyApplication;
import com.hh.wifispeed.bean.MyAppServerConfigInfo;
import com.hh.wifispeed.interceptors.AdCallback;
import com.hh.wifispeed.net.AdStatsApi;
import com.hh.wifispeed.utils.AdReportUtils;
import com.hh.wifispeed.utils.ConfigUtils;
import com.hh.wifispeed.utils.InterstitialRecordUtils;

/**
 * The context is cast to Activity for every load, show and page-name lookup, so an instance must
 * be built from an Activity context. One instance keeps a single holder per ad kind, and each new
 * load replaces the previous holder.
 */
public class GmAdManager {


    /**
     * Set true when either the interstitial or the reward load fails; nothing in this class sets
     * it back to false.
     */
    public boolean loadFailed;//是否广告失败了
    /**
     * The caller's outcome hook. Every use checks it for null, so a manager without a callback
     * still loads and shows ads.
     */
    public AdCallback callback;
    public String logTag = "Wallpaper";
    public InterstitialAdHolder interstitialAd;
    public RewardAdHolder rewardAd;
    /**
     * Interstitial code id of the current request. requestInterstitial writes it, and the
     * interstitial listener reads it for the page record and eCPM reports; the reward path uses
     * its own fixed id instead.
     */
    public String codeId;
    public Context context;
    public MyAppServerConfigInfo serverConfig;


    public GmAdManager(Context context) {
        this.context = context;
        serverConfig = ConfigUtils.getServerConfig(this.context);
        // Falls back to a default-constructed config when none is stored, so the canShow checks
        // below never see null.
        if (serverConfig == null) {
            serverConfig = new MyAppServerConfigInfo();
        }
    }

    /**
     * 创建插屏广告监听器
     */
    public GMInterstitialFullAdListener interstitialListener;//插屏广告监听器
    /**
     * Must run before showInterstitial, because the show passes this listener; requestInterstitial
     * makes both calls in that order. Each call builds a new listener that reads codeId and
     * callback from the fields when the events fire, not when the listener is built.
     */
    public final void createInterstitialListener() {
        interstitialListener = new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                // This flag is shared with the reward listener, so it becomes true after either
                // kind of ad has shown. It is never reset here.
                interstitialShown = true;
                Log.d("AD_INner","onInterstitialFullShow");
                // Shows are reported with kind 4 here and with kind 3 for rewarded ads.
                AdStatsApi.reportAdShow(4);
                // The stats report above still happens when no holder exists; only the eCPM report
                // needs the loaded ad.
                if (interstitialAd == null || interstitialAd.getAdManager() == null) {
                    return;
                }
                GMInterstitialFullAd dspAd = interstitialAd.getAdManager().getInterstitialFullAd();
                interstitialAd.getAdManager().printShowAdInfo();
                if (dspAd != null) {
                    GMAdEcpmInfo showEcpm = dspAd.getShowEcpm();
                    //判断showEcpm是否为空，不为空则上报相关数据
                    if (showEcpm == null) {
                        return;
                    }
                    // The last argument marks the event: 0 for a show here, 1 for a click in the
                    // click handler below.
                    AdReportUtils.reportEcpm(
                            null,
                            showEcpm.getAdNetworkPlatformName(),
                            dspAd.getAdNetworkPlatformId(),
                            codeId,
                            showEcpm.getPreEcpm(),
                            0
                    );
                }
            }

            @Override
            public void onInterstitialFullShowFail(@NonNull AdError adError) {
                Log.d(logTag, "onInterstitialFullShowFail");
                // Clears the record that showInterstitial made for this page. Only code 102165873
                // is recorded, so only that code is cleared.
                if ("102165873".equals(codeId)) {
                    InterstitialRecordUtils.remove(((Activity) context).getLocalClassName());
                }
                if (callback != null) {
                    callback.fail();
                }
            }

            @Override
            public void onInterstitialFullClick() {
                Log.d(logTag, "onInterstitialFullClick");
                if (interstitialAd == null || interstitialAd.getAdManager() == null) {
                    return;
                }
                GMInterstitialFullAd dspAd = interstitialAd.getAdManager().getInterstitialFullAd();
                interstitialAd.getAdManager().printShowAdInfo();
                if (dspAd != null) {
                    GMAdEcpmInfo showEcpm = dspAd.getShowEcpm();
                    //判断showEcpm是否为空，不为空则上报相关数据
                    if (showEcpm == null) {
                        return;
                    }
                    AdReportUtils.reportEcpm(
                            null,
                            showEcpm.getAdNetworkPlatformName(),
                            dspAd.getAdNetworkPlatformId(),
                            codeId,
                            showEcpm.getPreEcpm(),
                            1
                    );
                }
            }

            @Override
            public void onAdLeftApplication() {
                //广告离开应用
                Log.d(logTag, "onAdLeftApplication");
            }

            @Override
            public void onAdOpened() {
                Log.d(logTag, "onAdOpened");
            }

            @Override
            public void onInterstitialFullClosed() {
                Log.d(logTag, "onInterstitialFullClosed");
                // Closing counts as success however much of the ad played, and the page record is
                // cleared just as it is on failure.
                if ("102165873".equals(codeId)) {
                    InterstitialRecordUtils.remove(((Activity) context).getLocalClassName());
                }
                if (callback != null) {
                    callback.success();
                }
            }

            @Override
            public void onVideoComplete() {
                Log.d(logTag, "onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.d(logTag, "onVideoError");
                // A playback error is handled like a failed show: the record is cleared and fail
                // is reported.
                if ("102165873".equals(codeId)) {
                    InterstitialRecordUtils.remove(((Activity) context).getLocalClassName());
                }
                if (callback != null) {
                    callback.fail();
                }
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
                Log.d(logTag, "onRewardVerify");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(logTag, "onSkippedVideo");
            }
        };
    }

    /**
     * 加载并展示广告
     */
    public final void loadInterstitial(String codeId) {
        // The load callback shows the ad as soon as it loads, so load and show happen as one step.
        // The codeId parameter selects the ad unit, while the listener's reports read the codeId
        // field, which requestInterstitial sets to the same value first.
        interstitialAd = new InterstitialAdHolder((Activity) context,
                codeId, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullAdLoad() {
                //广告加载成功回调
                Log.e(logTag, "load interaction ad success ! ");
                showInterstitial();
            }

            @Override
            public void onInterstitialFullCached() {
                //广告视频缓存成功
                Log.d(logTag, "onFullVideoCached....缓存成功！");
            }

            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                // After a load failure no show happens, so no page record is created for this
                // request.
                loadFailed = true;
                if (callback != null) {
                    callback.fail();
                }
                Log.e(logTag, "load interaction ad error : " + adError.code + ", " + adError.message);
            }
        });
    }

    /**
     * 加载广告,视频激励广告
     */
    public void setCallback(AdCallback callback) {
        // Storing the callback also starts a reward video load at once. To set a callback for
        // interstitials only, assign the public field instead.
        this.callback = callback;
        loadRewardVideo();
    }

    public void loadRewardVideo() {
        // With video ads turned off in server config, the caller is told success right away and
        // proceeds as if the ad had been watched.
        if (!serverConfig.canShowVideoAD()) {
            if (callback != null) {
                callback.success();
            }
            return;
        }
        // Cleared before each load so that a reward earned from an earlier ad cannot make the next
        // close count as success.
        rewardVerified = false;
        rewardAd = new RewardAdHolder((Activity) context,
                "102165487", 1, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                Log.e("TAG", "load RewardVideo ad success !");
            }

            @Override
            public void onRewardVideoCached() {
                Log.d("TAG", "onRewardVideoCached....缓存成功");
                // The ad is shown from the cached callback, not the load callback, so playback
                // starts only after the video is cached. If isLoaded is false the show is skipped,
                // and this class then reports nothing to the caller.
                if (rewardAd.isLoaded()) {
                    rewardAd.showAd((Activity) context, rewardListener, rewardPlayAgainListener);
                }
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                loadFailed = true;
                Log.e("TAG", "load RewardVideo ad error : " + adError.code + ", " + adError.message);
                if (callback != null) {
                    callback.fail();
                }
            }
        });
    }

    //是否已获得奖励
    public boolean rewardVerified = false;
    /**
     * Listener for the first play of a rewarded ad. On the reward path, it is the only listener
     * that calls the caller's callback.
     */
    public GMRewardedAdListener rewardListener = new GMRewardedAdListener() {

        /**
         * 广告的播放页即将打开
         */
        @Override
        public void onRewardedAdShow() {
            interstitialShown = true;
            Log.d("TAG", "onRewardedAdShow");
            AdStatsApi.reportAdShow(3);

            if (rewardAd == null || rewardAd.getAdManager() == null) {
                return;
            }
            GMRewardAd dspAd = rewardAd.getAdManager().getRewardAd();
            if (dspAd != null) {
                GMAdEcpmInfo showEcpm = dspAd.getShowEcpm();
                //判断showEcpm是否为空，不为空则上报相关数据
                if (showEcpm == null) {
                    return;
                }
                AdReportUtils.reportEcpm(
                        null,
                        showEcpm.getAdNetworkPlatformName(),
                        dspAd.getAdNetworkPlatformId(),
                        "102165487",
                        showEcpm.getPreEcpm(),
                        0
                );
            }

        }

        /**
         * 广告的播放页面关闭
         */
        @Override
        public void onRewardedAdClosed() {
            Log.d("TAG", "onRewardedAdClosed");
            if (callback != null) {
                // A close that comes before onRewardVerify calls neither success nor fail, so the
                // caller gets no outcome for that ad.
                if (rewardVerified) {
                    callback.success();
                }
            }
        }

        /**
         * 视频播放完成回调
         */
        @Override
        public void onVideoComplete() {
            Log.d("TAG", "onVideoComplete");
        }

        /**
         * 视频播放出错回调
         */
        @Override
        public void onVideoError() {
            Log.d("TAG", "onVideoError");
            if (callback != null) {
                callback.fail();
            }
        }

        /**
         * 播放激励广告之后给与奖励的回调,可以用来判断激励广告是否播放完全
         */
        @Override
        public void onRewardVerify(@NonNull RewardItem rewardItem) {
            rewardVerified = true;
        }

        /**
         *跳过视频广告播放回调
         */
        @Override
        public void onSkippedVideo() {
        }

        /**
         * 视频广告被点击
         */
        @Override
        public void onRewardClick() {
            Log.d("TAG", "onRewardClick");
            if (rewardAd == null || rewardAd.getAdManager() == null) {
                return;
            }
            GMRewardAd dspAd = rewardAd.getAdManager().getRewardAd();
            if (dspAd != null) {
                GMAdEcpmInfo showEcpm = dspAd.getShowEcpm();
                //判断showEcpm是否为空，不为空则上报相关数据
                if (showEcpm == null) {
                    return;
                }
                AdReportUtils.reportEcpm(
                        null,
                        showEcpm.getAdNetworkPlatformName(),
                        dspAd.getAdNetworkPlatformId(),
                        "102165487",
                        showEcpm.getPreEcpm(),
                        1
                );
            }
        }

        /**
         * 视频广告播放展示失败
         */
        @Override
        public void onRewardedAdShowFail(AdError adError) {
            // A null error returns before the callback, so the caller gets no fail in that case.
            if (adError == null) {
                return;
            }
            if (callback != null) {
                callback.fail();
            }
            Log.d("TAG", "onRewardedAdShowFail, errCode: " + adError.code + ", errMsg: " + adError.message);
        }
    };

    /**
     * Listener for a repeat play of the same rewarded ad. It reports show and click stats like the
     * first listener but never touches rewardVerified, interstitialShown or the caller's callback.
     */
    public GMRewardedAdListener rewardPlayAgainListener = new GMRewardedAdListener() {

        /**
         * 广告的播放页即将打开
         */
        @Override
        public void onRewardedAdShow() {
            Log.d("TAG", "onRewardedAdShow---play again");
            // Repeat shows are counted with the same kind 3 as first shows.
            AdStatsApi.reportAdShow(3);
            if (rewardAd == null || rewardAd.getAdManager() == null) {
                return;
            }
            GMRewardAd dspAd = rewardAd.getAdManager().getRewardAd();
            if (dspAd != null) {
                GMAdEcpmInfo showEcpm = dspAd.getShowEcpm();
                //判断showEcpm是否为空，不为空则上报相关数据
                if (showEcpm == null) {
                    return;
                }
                AdReportUtils.reportEcpm(
                        null,
                        showEcpm.getAdNetworkPlatformName(),
                        dspAd.getAdNetworkPlatformId(),
                        "102165487",
                        showEcpm.getPreEcpm(),
                        0
                );
            }
        }

        /**
         * 广告的播放页面关闭
         */
        @Override
        public void onRewardedAdClosed() {
            Log.d("TAG", "onRewardedAdClosed---play again");
        }

        /**
         * 视频播放完成回调
         */
        @Override
        public void onVideoComplete() {
            Log.d("TAG", "onVideoComplete---play again");
        }

        /**
         * 视频播放出错回调
         */
        @Override
        public void onVideoError() {
            Log.d("TAG", "onVideoError---play again");
        }

        /**
         * 播放激励广告之后给与奖励的回调,可以用来判断激励广告是否播放完全
         */
        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            Log.d("TAG", "onRewardVerify---play again");
        }

        /**
         *跳过视频广告播放回调
         */
        @Override
        public void onSkippedVideo() {
        }

        /**
         * 视频广告被点击
         */
        @Override
        public void onRewardClick() {
            Log.d("TAG", "onRewardClick---play again");
            if (rewardAd == null || rewardAd.getAdManager() == null) {
                return;
            }
            GMRewardAd dspAd = rewardAd.getAdManager().getRewardAd();
            if (dspAd != null) {
                GMAdEcpmInfo showEcpm = dspAd.getShowEcpm();
                //判断showEcpm是否为空，不为空则上报相关数据
                if (showEcpm == null) {
                    return;
                }
                AdReportUtils.reportEcpm(
                        null,
                        showEcpm.getAdNetworkPlatformName(),
                        dspAd.getAdNetworkPlatformId(),
                        "102165487",
                        showEcpm.getPreEcpm(),
                        1
                );
            }
        }

        /**
         * 视频广告播放展示失败
         */
        @Override
        public void onRewardedAdShowFail(AdError adError) {
            if (adError == null) {
                return;
            }
            Log.d("TAG", "onRewardedAdShowFail" + "---play again" + ", errCode: " + adError.code + ", errMsg: " + adError.message);
        }
    };



    /**
     * True once an interstitial or first-play rewarded ad from this instance has begun showing.
     * Only the interstitial listener and the first-play reward listener set it.
     */
    public boolean interstitialShown;
    public void requestInterstitial(String codeId) {
        // When inner ads are off the caller gets fail, unlike the reward path, which reports
        // success when video ads are off.
        if (!serverConfig.canShowInnerAD()) {
            if (callback != null) {
                callback.fail();
            }
            return;
        }
        // Stored before loading because the listener reads this field, not the parameter.
        this.codeId = codeId;
        // For code 102165873, a page already listed in MyApplication.shownInterstitialPages is
        // skipped without any callback, so a caller waiting on the callback gets neither success
        // nor fail.
        if ("102165873".equals(codeId)) {
            if (MyApplication.shownInterstitialPages != null) {
                if (MyApplication.shownInterstitialPages.containsKey(((Activity) context).getLocalClassName())) {
                    return;
                }
            }
        }

        // The listener is built before the load because the load callback can show the ad right
        // away, and showInterstitial passes this listener.
        createInterstitialListener();
        loadInterstitial(codeId);
    }

    public final void showInterstitial() {
        // Returns without doing anything when no holder exists or the holder has not finished
        // loading.
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            return;
        }
        if ("102165873".equals(codeId)) {
            // The page is recorded just before the show, and the listener removes the record again
            // on close, show failure or video error.
            InterstitialRecordUtils.put(((Activity) context).getLocalClassName(), Boolean.TRUE);
        }
        interstitialAd.showAd((Activity) context, interstitialListener);
    }
}
