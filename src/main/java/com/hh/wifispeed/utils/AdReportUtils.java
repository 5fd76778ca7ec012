/*
 * Posts one eCPM report to the app server without a callback, so its result and any error are
 * dropped.
 */
package com.hh.wifispeed.utils;

import android.content.Context;

import com.hh.wifispeed.net.RequestManager;

import okhttp3.FormBody;

public class AdReportUtils {
    /**
     * Reports an ad's eCPM to the app server; type is 0 for a show and 1 for a click.
     */
    public static void reportEcpm(Context context, String platformName, int platformId, String codeId, String preEcpm, int type) {
        // Each argument becomes a form field of the same name, with numbers as decimal text, e.g.
        // platformId 5 is sent as "5".
        RequestManager.getInstance().send("ad/ecpm", new FormBody.Builder()
                .add("platformName", platformName)
                .add("platformId", String.valueOf(platformId))
                .add("codeId", codeId)
                .add("preEcpm", preEcpm)
                .add("type", String.valueOf(type))
                .build(), String.class, null);
    }
}
