/*
 * Stand-in for the ad mediation SDK (a plain stand-in, not the SDK): only the members that the app
 * calls. Loads report loaded and then cached; a show runs show, (reward verify,) close.
 */
package com.bytedance.msdk.api.v2;

import android.content.Context;

public class GMMediationAdSdk {
    public static void initialize(Context context, GMAdConfig adConfig) {
    }
}
