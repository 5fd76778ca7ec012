/*
 * Stand-in for the ad SDK that the mediation SDK runs on (a plain stand-in, not the SDK): only the
 * members that the app calls. Initialisation reports success.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        callback.success();
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
