/*
 * Stand-in for the ad mediation SDK (a plain stand-in, not the SDK): only the members that the app
 * calls. Loads report loaded and then cached; a show runs show, (reward verify,) close.
 */
package com.bytedance.msdk.api;

public class GMAdEcpmInfo {
    public String adNetworkPlatformName;
    public String preEcpm;

    public GMAdEcpmInfo(String adNetworkPlatformName, String preEcpm) {
        this.adNetworkPlatformName = adNetworkPlatformName;
        this.preEcpm = preEcpm;
    }

    public String getAdNetworkPlatformName() {
        return adNetworkPlatformName;
    }

    public String getPreEcpm() {
        return preEcpm;
    }
}
