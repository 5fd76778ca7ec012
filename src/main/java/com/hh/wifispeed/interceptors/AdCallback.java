/*
 * Empty hooks for an ad's outcome; MyApplication hands a plain one to PangleSdkInit.
 */
package com.hh.wifispeed.interceptors;

/**
 * How an ad ended; each method does nothing unless the caller overrides it.
 */
public class AdCallback {
    public void success() {
    }

    public void fail() {
    }

    public void onClose() {
    }
}
