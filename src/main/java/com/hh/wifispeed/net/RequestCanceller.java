package com.hh.wifispeed.net;

import com.hh.wifispeed.shibie.R;

/**
 * Sends the requests to the recognition service, which carry no authorization, and cancels those
 * in flight.
 */
public class RequestCanceller extends RequestManager {
    private static final RequestCanceller instance = new RequestCanceller();

    public RequestCanceller() {
        super(R.string.recognition_server_url, false);
    }

    public static RequestCanceller getInstance() {
        return instance;
    }
}
