/*
 * Holds one row's view and looks child views up by id on every call, with no cache; setText
 * returns the holder so calls can chain.
 */
package com.hh.wifispeed.base.recyclerviewbase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one row and finds its views by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    public <V extends View> V getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        // The id must name a TextView in this row, or this line fails.
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
}
