/*
 * App-server calls that all use RequestManager's shared instance, so each carries the stored
 * authorization when one exists.
 */
package com.hh.wifispeed.net;

import com.hh.wifispeed.bean.UserInfo;
import com.hh.wifispeed.net.interceptors.ResponseCallback;

import okhttp3.FormBody;

/**
 * The app server's user and feedback calls.
 */
public class UserApi {
    /**
     * Logs in as a new user; onSuccess gets the login JSON text.
     */
    public static void login(ResponseCallback callback) {
        // An empty FormBody still makes this a POST; a null body would make it a GET.
        RequestManager.getInstance().send("user/login", new FormBody.Builder().build(), String.class, callback);
    }

    /**
     * onSuccess gets a UserInfo.
     */
    public static void getUserInfo(String userId, ResponseCallback callback) {
        // The null body makes this a GET, with the id in the query string.
        RequestManager.getInstance().send("user/info?userId=" + userId, null, UserInfo.class, callback);
    }

    /**
     * Deletes the user that the stored authorization names.
     */
    public static void deleteAccount(ResponseCallback callback) {
        RequestManager.getInstance().send("user/delete", new FormBody.Builder().build(), String.class, callback);
    }

    public static void submitFeedback(String text, ResponseCallback callback) {
        // The text goes in the content field, form-encoded by FormBody.
        RequestManager.getInstance().send("feedback", new FormBody.Builder().add("content", text).build(), String.class, callback);
    }
}
