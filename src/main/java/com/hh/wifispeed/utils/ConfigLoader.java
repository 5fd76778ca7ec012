/*
 * Keeps app state in the private preferences file named by PREFERENCES. The history is one JSON
 * array under the history key: each change reads the whole list, edits it and writes it back, with
 * indexOf matching records by path. The user id, authorization and switch are single keys, read by
 * other code such as RequestManager.send.
 */
package com.hh.wifispeed.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.hh.wifispeed.bean.RecognitionData;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's stored state in one SharedPreferences file: the history of recognitions (starred ones
 * included, newest first, one record per image path), the user's id and authorization, and the
 * settings switch.
 */
public class ConfigLoader {
    public static final String PREFERENCES = "config";

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static ArrayList<RecognitionData> getHistoryList(Context context) {
        String json = getPreferences(context).getString("history", null);
        if (json == null) {
            // No stored history gives a new empty list, never null.
            return new ArrayList<>();
        }
        // Arrays.asList is fixed-size, so it is copied into an ArrayList that callers can add to
        // and remove from.
        return new ArrayList<>(Arrays.asList(JsonUtils.fromJson(json, RecognitionData[].class)));
    }

    /**
     * A record with the same path is replaced where it stands; a new one goes first.
     */
    public static void saveRecognitionData(Context context, RecognitionData data) {
        ArrayList<RecognitionData> list = getHistoryList(context);
        int index = indexOf(list, data);
        if (index >= 0) {
            // Replacing in place keeps a record that is saved again at its old position instead of
            // moving it to the top.
            list.set(index, data);
        } else {
            list.add(0, data);
        }
        // apply writes to disk later, but the in-memory preferences change at once, so the next
        // getHistoryList already sees the new list.
        getPreferences(context).edit().putString("history", JsonUtils.toJson(list)).apply();
    }

    public static void deleteRecognitionData(Context context, RecognitionData data) {
        ArrayList<RecognitionData> list = getHistoryList(context);
        int index = indexOf(list, data);
        if (index >= 0) {
            // A record that is not found leaves the stored history untouched.
            list.remove(index);
            getPreferences(context).edit().putString("history", JsonUtils.toJson(list)).apply();
        }
    }

    public static int indexOf(ArrayList<RecognitionData> list, RecognitionData data) {
        for (int i = 0; i < list.size(); i++) {
            // Stops at the first match, so with one record per path the index is that record's.
            if (list.get(i).path.equals(data.path)) {
                return i;
            }
        }
        return -1;
    }

    public static String getUserId(Context context) {
        return getPreferences(context).getString("userId", null);
    }

    public static void saveUserId(Context context, String userId) {
        getPreferences(context).edit().putString("userId", userId).apply();
    }

    public static String getAuthorization(Context context) {
        return getPreferences(context).getString("authorization", null);
    }

    public static void saveAuthorization(Context context, String authorization) {
        getPreferences(context).edit().putString("authorization", authorization).apply();
    }

    public static boolean getSwitchState(Context context) {
        // false until setSwitchState stores a value.
        return getPreferences(context).getBoolean("switch", false);
    }

    public static void setSwitchState(Context context, boolean on) {
        getPreferences(context).edit().putBoolean("switch", on).apply();
    }
}
