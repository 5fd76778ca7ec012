/*
 * Holds the token answer; timestamp is not part of it and stays 0 until setTimestamp is called,
 * while the token and expires_in have no setters.
 */
package com.hh.wifispeed.bean;

/**
 * The recognition service's access token, with the moment it arrived stamped by the app.
 */
public class BaiduTokenResult {
    public String access_token;
    public long expires_in;
    public long timestamp;

    public String getAccess_token() {
        return access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
