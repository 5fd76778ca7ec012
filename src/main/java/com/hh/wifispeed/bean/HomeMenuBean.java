/*
 * Pairs a picture's resource id with its label for one home grid cell; the constructor sets both
 * and only getters follow.
 */
package com.hh.wifispeed.bean;

/**
 * One kind of recognition as a menu entry: its picture and its name.
 */
public class HomeMenuBean {
    public int resourceId;
    public String name;

    public HomeMenuBean(int resourceId, String name) {
        this.resourceId = resourceId;
        this.name = name;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getName() {
        return name;
    }
}
