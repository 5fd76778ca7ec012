/*
 * Both switches start true, so an instance never filled from the server allows both kinds of ad.
 */
package com.hh.wifispeed.bean;

/**
 * Which ads the app server allows. The default lets both kinds run.
 */
public class MyAppServerConfigInfo {
    public boolean videoAD = true;
    public boolean innerAD = true;

    public boolean canShowVideoAD() {
        return videoAD;
    }

    public boolean canShowInnerAD() {
        return innerAD;
    }
}
