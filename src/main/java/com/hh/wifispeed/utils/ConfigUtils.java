/*
 * Reads the server config saved in the app's preferences and parses its JSON into a
 * MyAppServerConfigInfo.
 */
package com.hh.wifispeed.utils;

import android.content.Context;

import com.hh.wifispeed.bean.MyAppServerConfigInfo;

public class ConfigUtils {
    /**
     * The server config stored as JSON under "serverConfig", or null when none is stored.
     */
    public static MyAppServerConfigInfo getServerConfig(Context context) {
        String json = ConfigLoader.getPreferences(context).getString("serverConfig", null);
        // A missing key returns null without calling the parser, so callers must handle null.
        return json == null ? null : JsonUtils.fromJson(json, MyAppServerConfigInfo.class);
    }
}
