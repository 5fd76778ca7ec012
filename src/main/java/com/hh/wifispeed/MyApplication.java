/*
 * Starts the two ad SDKs when the process starts and keeps static state that screens and helpers
 * read and write directly. context is stored before either SDK starts, and getContext, setUserId
 * and RequestManager.send all depend on it, so none of them works until onCreate has run.
 */
package com.hh.wifispeed;

import android.app.Application;
import android.content.Context;

import com.hh.wifispeed.adUtils.MediationSdkInit;
import com.hh.wifispeed.adUtils.PangleSdkInit;
import com.hh.wifispeed.bean.BaiduTokenResult;
import com.hh.wifispeed.bean.UserInfo;
import com.hh.wifispeed.interceptors.AdCallback;
import com.hh.wifispeed.utils.ConfigLoader;

import java.util.HashMap;

/**
 * Starts the ad SDKs and holds the app-wide state: the recognition service's token, the user, and
 * the pages that are showing an interstitial.
 */
public class MyApplication extends Application {
    public static BaiduTokenResult baiduTokenResult;
    public static UserInfo userInfo;
    public static HashMap<String, Boolean> shownInterstitialPages = new HashMap<>();
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because getContext returns this static and its callers use it without a null
        // check.
        context = this;
        MediationSdkInit.initializeMediation(this);
        PangleSdkInit.initPangle(this, new AdCallback());
    }

    public static Context getContext() {
        return context;
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    /**
     * Stored where ConfigLoader.getUserId reads it.
     */
    public static void setUserId(String userId) {
        ConfigLoader.saveUserId(context, userId);
    }
}
