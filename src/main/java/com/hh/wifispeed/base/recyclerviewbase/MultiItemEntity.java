/*
 * Gives BaseMultiItemQuickAdapter the type it turns into a registered layout.
 */
package com.hh.wifispeed.base.recyclerviewbase;

/**
 * An item of a list whose rows have several layouts; the type picks the layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
