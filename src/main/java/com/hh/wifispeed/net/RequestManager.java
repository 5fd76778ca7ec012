/*
 * Sends HTTP requests with OkHttp to a base address read from a string resource and turns each
 * answer into a ResponseCallback call on the main thread. send builds and enqueues the request,
 * OkHttp's background callback sorts the answer into success or failure, and deliver posts the
 * outcome. Each instance owns its client, so cancelAll stops only its own calls. send takes the
 * context from MyApplication, which must have been created first.
 */
package com.hh.wifispeed.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hh.wifispeed.MyApplication;
import com.hh.wifispeed.net.interceptors.ResponseCallback;
import com.hh.wifispeed.shibie.R;
import com.hh.wifispeed.utils.ConfigLoader;
import com.hh.wifispeed.utils.JsonUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the requests to the app server, carrying the stored authorization, and cancels those in
 * flight. RecognitionRequestManager does the same for the recognition service.
 */
public class RequestManager {
    private static final RequestManager instance = new RequestManager(R.string.app_server_url, true);
    public final OkHttpClient client = new OkHttpClient();
    public final int baseUrlId;
    public final boolean withAuthorization;

    public RequestManager(int baseUrlId, boolean withAuthorization) {
        this.baseUrlId = baseUrlId;
        this.withAuthorization = withAuthorization;
    }

    public static RequestManager getInstance() {
        return instance;
    }

    public void cancelAll() {
        client.dispatcher().cancelAll();
    }

    /**
     * Sends body to path under the server's base address, or a GET when body is null. An answer
     * with an error_code, or with a failing status, is a failure; otherwise type String gives the
     * answer's text and any other type the answer parsed into it. A cancelled request reports
     * nothing, and neither does one without a callback.
     */
    public void send(String path, RequestBody body, final Class<?> type, final ResponseCallback callback) {
        Context context = MyApplication.getContext();
        // The path, query string included, is appended to the resource text as it is, with no
        // separator added.
        Request.Builder builder = new Request.Builder().url(context.getString(baseUrlId) + path);
        // Read on every call, so a newly saved authorization applies to the next request; with
        // none stored, no header is sent.
        String authorization = ConfigLoader.getAuthorization(context);
        if (withAuthorization && authorization != null) {
            builder.header("Authorization", authorization);
        }
        if (body != null) {
            builder.post(body);
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // cancelAll makes calls fail; this check keeps those silent.
                if (!call.isCanceled()) {
                    deliver(callback, null, "-1", "网络连接失败", e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so its text is kept for parsing and as the
                // message of any failure.
                String text = response.body().string();
                JsonObject answer = JsonParser.parseString(text).getAsJsonObject();
                // error_code is checked before the status, so even a 200 answer carrying it goes
                // to onFailure.
                if (answer.has("error_code")) {
                    deliver(callback, null, answer.get("error_code").getAsString(), answer.get("error_msg").getAsString(), text);
                } else if (!response.isSuccessful()) {
                    // E.g. a 404 whose JSON has no error key gives code "404" with the status
                    // line's reason.
                    String error = answer.has("error") ? answer.get("error").getAsString() : response.message();
                    deliver(callback, null, String.valueOf(response.code()), error, text);
                } else {
                    deliver(callback, type == String.class ? text : JsonUtils.fromJson(text, type), null, null, null);
                }
            }
        });
    }

    /**
     * A null code is what marks success, so every failure path passes a code.
     */
    public static void deliver(final ResponseCallback callback, final Object data, final String code, final String error, final String message) {
        if (callback == null) {
            return;
        }
        // Posting means the callback runs later even when deliver is already on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (code == null) {
                    callback.onSuccess(data);
                } else {
                    callback.onFailure(code, error, message);
                }
            }
        });
    }
}
