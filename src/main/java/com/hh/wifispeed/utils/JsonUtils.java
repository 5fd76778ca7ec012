/*
 * One shared Gson instance converts objects to JSON text and back. The stored server config is
 * read through it.
 */
package com.hh.wifispeed.utils;

import com.google.gson.Gson;

public class JsonUtils {
    public static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
