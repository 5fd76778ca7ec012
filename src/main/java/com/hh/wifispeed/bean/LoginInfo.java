/*
 * Two fields from the login answer, with getters only; nothing here stores them.
 */
package com.hh.wifispeed.bean;

/**
 * The app server's answer to a login.
 */
public class LoginInfo {
    public String authorization;
    public String userId;

    public String getAuthorization() {
        return authorization;
    }

    public String getUserId() {
        return userId;
    }
}
