/*
 * Sends one report and forgets it: with no callback, RequestManager delivers neither the answer
 * nor any error.
 */
package com.hh.wifispeed.net;

import okhttp3.FormBody;

public class AdStatsApi {
    /**
     * Reports an ad shown to the app server; type 3 is a rewarded ad, 4 an interstitial.
     */
    public static void reportAdShow(int type) {
        RequestManager.getInstance().send("ad/show", new FormBody.Builder().add("type", String.valueOf(type)).build(), String.class, null);
    }
}
