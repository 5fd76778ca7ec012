/*
 * Maps item types to layouts: getItemViewType asks each item for its type, and getLayoutId, called
 * by BaseQuickAdapter.onCreateViewHolder, returns the layout registered for that type.
 */
package com.hh.wifispeed.base.recyclerviewbase;

import android.util.SparseIntArray;

import java.util.List;

/**
 * Adapter whose row layout is picked by each item's type, as registered with addItemType.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    /**
     * Register every type the data can return before rows are made; registering a type again
     * replaces its layout.
     */
    public void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemType();
    }

    @Override
    public int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }
}
