/*
 * Helpers for the recognition flow: parseRecognitionData reads an answer into a RecognitionData
 * through toResult and getString, getPathFromUri turns a picked image's Uri into a file path, and
 * multiply gives decimal-exact products.
 */
package com.hh.wifispeed.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hh.wifispeed.bean.RecognitionData;
import com.hh.wifispeed.bean.RecognitionResultInfo;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CommonUtils {

    /**
     * The exact decimal product, e.g. 0.9567 * 100 gives 95.67.
     */
    public static double multiply(double a, double b) {
        // Double.toString gives each value's shortest decimal form, so the product is taken on the
        // digits as printed rather than on the binary values.
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).doubleValue();
    }

    /**
     * Reads a recognition answer into up to three results, or null for an error answer or one
     * without a result. Landmark (3), currency (6) and red wine (7) answer with one object.
     */
    public static RecognitionData parseRecognitionData(String json, int type) {
        JsonObject answer = JsonParser.parseString(json).getAsJsonObject();
        // An answer without a result key gives null before anything else is read.
        if (!answer.has("result")) {
            return null;
        }
        ArrayList<RecognitionResultInfo> list = new ArrayList<>();
        JsonElement result = answer.get("result");
        if (result.isJsonArray()) {
            for (JsonElement element : result.getAsJsonArray()) {
                // Later elements are still walked but ignored, e.g. five results give the first
                // three in the service's order.
                if (list.size() < 3) {
                    list.add(toResult(element.getAsJsonObject(), "name"));
                }
            }
        } else {
            RecognitionResultInfo info = toResult(result.getAsJsonObject(),
                    type == 3 ? "landmark" : type == 6 ? "currencyName" : "wineNameCn");
            // A single object with an empty or missing name counts as no result, so the method
            // returns null below.
            if (!TextUtils.isEmpty(info.name)) {
                list.add(info);
            }
        }
        if (list.isEmpty()) {
            return null;
        }
        // Only list is set; path, time, type and isFromCamera are left to the caller.
        RecognitionData data = new RecognitionData();
        data.list = list;
        return data;
    }

    /**
     * The score is "score" or, for the kinds that answer with it, "probability"; the description
     * and picture come from "baike_info" or, without it, from the object itself.
     */
    public static RecognitionResultInfo toResult(JsonObject object, String nameKey) {
        RecognitionResultInfo info = new RecognitionResultInfo();
        info.name = getString(object, nameKey);
        // score wins when both keys exist; with neither, the score stays 0.
        JsonElement score = object.has("score") ? object.get("score") : object.get("probability");
        if (score != null) {
            info.score = score.getAsDouble();
        }
        // E.g. an object with baike_info takes description and image_url from it, while one
        // without reads them from itself.
        JsonObject baike = object.has("baike_info") ? object.getAsJsonObject("baike_info") : object;
        info.desc = getString(baike, "description");
        info.path = getString(baike, "image_url");
        return info;
    }

    public static String getString(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : null;
    }

    /**
     * The file path of a picked image: the path of a file Uri, or the media store's path of a
     * content Uri.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Only the DATA column is asked for, so column 0 is the path; a null or empty cursor gives
        // null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
