/*
 * Binds the history screen's empty-state layout and grid onto the activity's fields after the base
 * class's bindings, and clears them on unbind.
 */
package com.hh.wifispeed.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.hh.wifispeed.base.BaseActivity_ViewBinding;
import com.hh.wifispeed.shibie.R;

public class HistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    public HistoryActivity target;

    @UiThread
    public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing or wrongly typed view with this id makes the lookup fail, naming the field in
        // its message.
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HistoryActivity target = this.target;
        // Unbinding twice fails here because target is already null; both fields are nulled before
        // the base class unbinds its own bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_empty = null;
        target.recyclerView = null;

        super.unbind();
    }
}
