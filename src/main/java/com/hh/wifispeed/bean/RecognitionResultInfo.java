/*
 * One result as CommonUtils.toResult builds it; it is Serializable because RecognitionData, which
 * is Serializable too, holds a list of them.
 */
package com.hh.wifispeed.bean;

import java.io.Serializable;

/**
 * One answer of the recognition service: what was named, how sure it is, and its description and
 * picture where the service gives them.
 */
public class RecognitionResultInfo implements Serializable {
    public String name;
    /**
     * 0 when the answer had neither score nor probability.
     */
    public double score;
    public String desc;
    public String path;
    /**
     * Not read from the answer; false until setCollect is called.
     */
    public boolean collect;

    public String getName() {
        return name;
    }

    public double getScore() {
        return score;
    }

    public String getDesc() {
        return desc;
    }

    public String getPath() {
        return path;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
