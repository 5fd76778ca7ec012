/*
 * Builds the recognition service's requests and sends them through RecognitionRequestManager, so
 * no Authorization header goes out. fetchBaiduToken gets the token from the two credentials. Each
 * recognize call sends that token in the query, and the image and result count in a form body. The
 * kinds differ only in the endpoint path passed to recognize.
 */
package com.hh.wifispeed.net;

import com.hh.wifispeed.bean.BaiduTokenResult;
import com.hh.wifispeed.net.interceptors.ResponseCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The image-recognition service: its access token and one call per kind, in the order of the kinds
 * on the take-photo screen. Each call's onSuccess gets the answer's JSON text.
 */
public class RecognitionApi {
    /**
     * Goes with secretKey into the token request's query and nowhere else.
     */
    public static String apiKey = "YOUR_API_KEY";
    public static String secretKey = "YOUR_SECRET_KEY";

    /**
     * onSuccess gets a BaiduTokenResult.
     */
    public static void fetchBaiduToken(ResponseCallback callback) {
        // The empty body makes this a POST, since RequestManager sends a GET only for a null body.
        RecognitionRequestManager.getInstance().send("oauth/2.0/token?grant_type=client_credentials&client_id=" + apiKey
                + "&client_secret=" + secretKey, RequestBody.create(null, new byte[0]), BaiduTokenResult.class, callback);
    }

    /**
     * The calls below follow the kinds' order, from plant as kind 0 to red wine as kind 7.
     */
    public static void recognizePlant(String token, String image, int count, ResponseCallback callback) {
        recognize("v1/plant", token, image, count, callback);
    }

    public static void recognizeIngredient(String token, String image, int count, ResponseCallback callback) {
        recognize("v1/classify/ingredient", token, image, count, callback);
    }

    public static void recognizeDish(String token, String image, int count, ResponseCallback callback) {
        recognize("v2/dish", token, image, count, callback);
    }

    public static void recognizeLandmark(String token, String image, int count, ResponseCallback callback) {
        recognize("v1/landmark", token, image, count, callback);
    }

    public static void recognizeAnimal(String token, String image, int count, ResponseCallback callback) {
        recognize("v1/animal", token, image, count, callback);
    }

    public static void recognizeLogo(String token, String image, int count, ResponseCallback callback) {
        recognize("v2/logo", token, image, count, callback);
    }

    public static void recognizeCurrency(String token, String image, int count, ResponseCallback callback) {
        recognize("v1/currency", token, image, count, callback);
    }

    public static void recognizeRedWine(String token, String image, int count, ResponseCallback callback) {
        recognize("v1/redwine", token, image, count, callback);
    }

    /**
     * The image arrives Base64- and URL-encoded, so it goes into the form body as it is; count is
     * how many results, and how many descriptions, to ask for.
     */
    public static void recognize(String endpoint, String token, String image, int count, ResponseCallback callback) {
        // The content type is set by hand because the body is one ready string; a FormBody would
        // encode the image again. E.g. count 3 gives a body ending in &top_num=3&baike_num=3.
        RequestBody body = RequestBody.create(MediaType.get("application/x-www-form-urlencoded"),
                "image=" + image + "&top_num=" + count + "&baike_num=" + count);
        // String.class hands back the raw JSON for parseRecognitionData; an answer with error_code
        // reaches onFailure instead.
        RecognitionRequestManager.getInstance().send("rest/2.0/image-classify/" + endpoint + "?access_token=" + token, body, String.class, callback);
    }
}
