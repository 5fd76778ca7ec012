/*
 * Binds SettingActivity's switch icon and log-out row to fields, and sends taps on the log-out,
 * register and switch rows through debouncing listeners to clickMenu. It builds on
 * BaseActivity_ViewBinding: the base constructor runs first, and unbind clears this class's fields
 * and listeners before calling the base unbind.
 */
package com.hh.wifispeed.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.wifispeed.base.BaseActivity_ViewBinding;
import com.hh.wifispeed.shibie.R;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SettingActivity target;

  public View viewLoginOut;

  public View viewRegister;

  public View viewSwitch;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.img_switch = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'img_switch'", ImageView.class);
    // The log-out row is both a field and a click target, so one lookup is cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.rl_loginOut, "field 'rl_loginOut' and method 'clickMenu'");
    target.rl_loginOut = Utils.castView(view, R.id.rl_loginOut, "field 'rl_loginOut'", RelativeLayout.class);
    viewLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMenu(clicked);
      }
    });
    // Only these three rows get listeners, so clickMenu receives clicks from rl_loginOut,
    // rl_register and rl_switch.
    view = Utils.findRequiredView(source, R.id.rl_register, "method 'clickMenu'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMenu(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_switch, "method 'clickMenu'");
    viewSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickMenu(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_switch = null;
    target.rl_loginOut = null;

    // Each listener is detached before its reference is dropped, so later taps no longer reach
    // clickMenu.
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;

    // The base bindings are released last, after this class's own.
    super.unbind();
  }
}
