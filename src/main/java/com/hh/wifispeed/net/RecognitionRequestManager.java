/*
 * A second RequestManager singleton, pointed at the recognition server's address resource with
 * authorization off. It has its own OkHttpClient, so its cancelAll leaves app-server calls
 * running.
 */
package com.hh.wifispeed.net;

import com.hh.wifispeed.shibie.R;

/**
 * Sends the requests to the recognition service, which carry no authorization, and cancels those
 * in flight.
 */
public class RecognitionRequestManager extends RequestManager {
    private static final RecognitionRequestManager instance = new RecognitionRequestManager();

    public RecognitionRequestManager() {
        super(R.string.recognition_server_url, false);
    }

    public static RecognitionRequestManager getInstance() {
        return instance;
    }
}
