/*
 * Sets up the mediation ad SDK once per process, using a config built from fixed values, the app
 * name resource, the device's Android id and a stored user id. initializeMediation and initialize
 * both lead to a single SDK call guarded by a static flag. buildAdConfig assembles the user
 * segment data, network options and privacy answers for that call, and getAndroidId supplies the
 * publisher device id.
 */
package com.hh.wifispeed.adUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.hh.wifispeed.utils.ConfigLoader;
import com.qq.e.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class MediationSdkInit {
    public static void initializeMediation(Context context) {
        initialize(context);
    }
    /**
     * Set only after GMMediationAdSdk.initialize returns, so if that call throws, the flag stays
     * false and a later call tries again.
     */
    public static boolean initialized;

    public static void initialize(@NonNull Context appContext) {
        // Later calls return at once, so the config is built and applied only on the first
        // successful call.
        if (initialized) {
            return;
        }
        GMMediationAdSdk.initialize(appContext, buildAdConfig(appContext));
        initialized = true;
    }
    /**
     * Builds a fresh config on every call. Only the user id is kept between calls.
     */
    public static GMAdConfig buildAdConfig(Context appContext) {
        String appId = "YOUR_GROMORE_APP_ID";
        String appName = appContext.getResources().getString(R.string.app_name);
        boolean isPanglePaid = false;//pangle是否是付费用户
        boolean debug = false; // 是否是debug用户
        boolean openAdnTest = false;//是否开启adn test

        // Segment data sent to the SDK: the stored user id, fixed profile values and a custom map
        // with two entries.
        GMConfigUserInfoForSegment userInfo = new GMConfigUserInfoForSegment();
        // The user id gets a random suffix from 0 to 999, e.g. nextInt returning 42 gives
        // "msdk-demo42". It is drawn once and kept, so later launches report the same id.
        SharedPreferences preferences = ConfigLoader.getPreferences(appContext);
        String userId = preferences.getString("msdkUserId", "msdk-demo" + new Random().nextInt(1000));
        // Written back on every build; when the key already exists, this stores the same value
        // again.
        preferences.edit().putString("msdkUserId", userId).apply();
        userInfo.setUserId(userId);
        userInfo.setGender("male");
        userInfo.setChannel("oppo");
        userInfo.setSubChannel("sub-channeloppo");
        userInfo.setAge(999);
        userInfo.setUserValueGroup("msdk-demo-user-value-group");
        Map<String, String> userCustomData = new HashMap<>();
        userCustomData.put("aaaa", "test111");
        userCustomData.put("bbbb", "test222");
        userInfo.setCustomInfos(userCustomData);


        // Extra key-value pairs handed to the SDK as they are through setLocalExtra; nothing else
        // in this class reads them.
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("1111","22222");
        localExtra.put("22222","33333");
        localExtra.put("44444","5555");

        return new GMAdConfig.Builder()
                .setAppId(appId)
                .setAppName(appName)
                .setDebug(debug)
                .setPublisherDid(getAndroidId(appContext)) //androidId
                .setOpenAdnTest(openAdnTest)
                .setConfigUserInfoForSegment(userInfo)//设置流量分组功能所需要的实时数据
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(isPanglePaid)//pangle是否是付费用户
                        .setTitleBarTheme(1)//落地页主题
                        .setAllowShowNotify(true) //是否允许sdk展示通知栏提示
                        .setAllowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .setDirectDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                        .setIsUseTextureView(true) //使用TextureView控件播放视频
                        .setNeedClearTaskReset()
                        .setKeywords("")
                        .build())
                .setPrivacyConfig(new GMPrivacyConfig() {
                    // Privacy answers: no MAC address is given, the user is reported as adult, and
                    // use of phone state is allowed.
                    @Override
                    public String getMacAddress() {
                        return "";
                    }

                    @Override
                    public GMAdConstant.ADULT_STATE getAgeGroup() {
                        return GMAdConstant.ADULT_STATE.AGE_ADULT;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }
                })
                .setLocalExtra(localExtra)

                .build();
    }

    /**
     * Returns null when the lookup throws, because the exception is only printed; the config
     * builder then receives that null as the publisher device id.
     */
    public static String getAndroidId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.System.getString(context.getContentResolver(),
                    Settings.System.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }
}
