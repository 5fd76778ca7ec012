/*
 * Binds the contact screen's two views from a source view onto the activity's fields, on top of
 * the base class's bindings, and clears them again on unbind.
 */
package com.hh.wifispeed.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.hh.wifispeed.base.BaseActivity_ViewBinding;
import com.hh.wifispeed.shibie.R;

public class ContactUsActivity_ViewBinding extends BaseActivity_ViewBinding {
    public ContactUsActivity target;

    @UiThread
    public ContactUsActivity_ViewBinding(ContactUsActivity target, View source) {
        super(target, source);

        this.target = target;

        // If no view with this id exists, or it has the wrong type, the lookup fails and names the
        // field in its message.
        target.tv_contactNo = Utils.findRequiredViewAsType(source, R.id.tv_contactNo, "field 'tv_contactNo'", TextView.class);
        target.rl_contact = Utils.findRequiredViewAsType(source, R.id.rl_contact, "field 'rl_contact'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ContactUsActivity target = this.target;
        // A second unbind call fails here because the first set target to null; the fields are
        // cleared before the base class unbinds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_contactNo = null;
        target.rl_contact = null;

        super.unbind();
    }
}
