/*
 * Adds and removes entries in the app-wide map of pages showing an interstitial. Both calls act on
 * one static map in MyApplication.
 */
package com.hh.wifispeed.utils;

import com.hh.wifispeed.MyApplication;

/**
 * Marks the pages that are showing an interstitial, in MyApplication.shownInterstitialPages.
 */
public class InterstitialRecordUtils {
    public static void put(String page, Boolean shown) {
        MyApplication.shownInterstitialPages.put(page, shown);
    }

    public static void remove(String page) {
        MyApplication.shownInterstitialPages.remove(page);
    }
}
