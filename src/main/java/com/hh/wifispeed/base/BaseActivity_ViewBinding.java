/*
 * Connects a BaseActivity to its title-bar views. The constructor fills the three view fields and
 * attaches debounced click listeners that forward to onClickRight and onClickBack. unbind clears
 * the fields and listeners and can run only once.
 */
package com.hh.wifispeed.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.wifispeed.shibie.R;

public class BaseActivity_ViewBinding implements Unbinder {
  public BaseActivity target;

  public View viewTitleRight;

  public View viewTitleBack;

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    target.img_titleBack = Utils.findRequiredViewAsType(source, R.id.img_titleBack, "field 'img_titleBack'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One lookup of tv_titleRight serves both as the field value and as a click target. Its view
    // is kept in viewTitleRight so that unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.tv_titleRight, "field 'tv_titleRight' and method 'onClickRight'");
    target.tv_titleRight = Utils.castView(view, R.id.tv_titleRight, "field 'tv_titleRight'", TextView.class);
    viewTitleRight = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onClickRight once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickRight(clicked);
      }
    });
    // rl_titleBack has a click handler but no field, so only its view reference is kept.
    view = Utils.findRequiredView(source, R.id.rl_titleBack, "method 'onClickBack'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBack(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_titleBack = null;
    target.tv_title = null;
    target.tv_titleRight = null;

    // Detaching the listeners stops the title-bar views from calling back into the activity after
    // unbinding.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
