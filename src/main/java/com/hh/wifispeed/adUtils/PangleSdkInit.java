/*
 * Starts the Pangle ad SDK with a fixed config and passes the asynchronous init result to the
 * caller's AdCallback as success or fail.
 */
package com.hh.wifispeed.adUtils;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hh.wifispeed.interceptors.AdCallback;

public class PangleSdkInit {
    /**
     * Delegates directly to initPangleSdk with the same arguments.
     */
    public static void initPangle(Context context, AdCallback callback) {
        initPangleSdk(context ,callback);
    }
    public static void initPangleSdk(Context mContext , AdCallback callback) {
        String appId = "YOUR_PANGLE_APP_ID";//申请时候填写的appId
        boolean useTextureView = true;//使用TextureView控件播放视频
        String appName = "pangolin_demo"; //应用的名称
        boolean allowShowNotify = true; //是否展示下载通知栏
        boolean debug = true; //测试阶段打开, 可以通过日志排查问题
        boolean supportMultiProcess = true;
        // The options are fixed: debug logging and multi-process support are on, and the app name
        // is a constant rather than the string resource used by the mediation config.
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(useTextureView)
                .appName(appName)
                .titleBarTheme(1) //落地页主题
                .allowShowNotify(allowShowNotify) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(debug) //测试阶段打开，可以通过日志排查问题
                .directDownloadNetworkType(4, 3) //允许直接下载的网络环境设置
                .supportMultiProcess(supportMultiProcess)
                .needClearTaskReset()
                .build();

        //初始化广告sdk--异步
        TTAdSdk.init(mContext, config, new TTAdSdk.InitCallback() {
            // The callback is used without a null check in both branches, so a caller must pass
            // one. It runs before the log line in each branch.
            @Override
            public void fail(int code, String msg) {
                callback.fail();
                Log.e(TAG, "TTAdSdk aysnc init fail, code = " + code + " msg = " + msg);
            }

            @Override
            public void success() {
                callback.success();
                Log.e(TAG, "TTAdSdk aysnc init success");
            }
        });

    }

    /**
     * Log tag for both init results.
     */
    private static final String TAG = "AdSDKHelper";
}
