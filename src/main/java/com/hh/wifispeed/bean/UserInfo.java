/*
 * Holds only the user id; MyApplication.setUserInfo keeps the current one.
 */
package com.hh.wifispeed.bean;

/**
 * The app server's record of the logged-in user.
 */
public class UserInfo {
    public String userId;
}
