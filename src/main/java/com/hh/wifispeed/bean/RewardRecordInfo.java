/*
 * Three strings with getters only; money stays text, so no arithmetic is done on it here.
 */
package com.hh.wifispeed.bean;

/**
 * One row of the reward ranking: who, how much, and the head picture's address.
 */
public class RewardRecordInfo {
    public String nikeName;
    public String money;
    public String iconPath;

    public String getNikeName() {
        return nikeName;
    }

    public String getMoney() {
        return money;
    }

    public String getIconPath() {
        return iconPath;
    }
}
