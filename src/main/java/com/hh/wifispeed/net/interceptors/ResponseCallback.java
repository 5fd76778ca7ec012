/*
 * RequestManager.deliver calls at most one of these per request, and none for a cancelled call or
 * one sent without a callback.
 */
package com.hh.wifispeed.net.interceptors;

/**
 * The answer to a request, delivered on the main thread. Every failure arrives at onFailure, which
 * by default hands it on to onError, so a screen may listen to either.
 */
public interface ResponseCallback {
    void onSuccess(Object data);

    /**
     * @param code    the service's error code, the HTTP status, or -1 when the server could not be reached
     * @param error   a readable message
     * @param message the answer's text, or the network error's
     */
    default void onError(String code, String error, String message) {
    }

    /**
     * A screen that overrides onFailure without calling onError stops onError from running.
     */
    default void onFailure(String code, String error, String message) {
        onError(code, error, message);
    }
}
