/*
 * Record stored in the history and shown in its list; getItemType lets one list mix date headers
 * with records.
 */
package com.hh.wifispeed.bean;

import com.hh.wifispeed.base.recyclerviewbase.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One recognition of a photo: its results, the photo's path (which identifies the record), the
 * kind and the day. A record without results and path stands for a date header in the history.
 */
public class RecognitionData implements Serializable, MultiItemEntity {
    public String time;
    /**
     * ConfigLoader matches records by this field, so recognitions of one image share one history
     * entry.
     */
    public String path;
    /**
     * parseRecognitionData fills it with one to three results.
     */
    public ArrayList<RecognitionResultInfo> list;
    public int type;
    public boolean isFromCamera;

    /**
     * 0 for a date header, 1 for a record.
     */
    @Override
    public int getItemType() {
        return path == null ? 0 : 1;
    }
}
