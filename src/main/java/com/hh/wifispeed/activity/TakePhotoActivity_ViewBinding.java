/*
 * Binds TakePhotoActivity's views through ButterKnife. The constructor sets img_tip and tabLayout
 * from the layout and routes taps on four views (gallery, camera switch, shutter and back) to the
 * single clickView method, which tells them apart by view id. unbind clears both fields and
 * detaches all four listeners.
 */
package com.hh.wifispeed.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hh.wifispeed.shibie.R;

/**
 * Implements Unbinder directly, since the activity extends AppCompatActivity and there is no base
 * binding to call.
 */
public class TakePhotoActivity_ViewBinding implements Unbinder {
  public TakePhotoActivity target;

  public View galleryView;

  public View changeView;

  public View commitView;

  public View backView;

  /**
   * Each lookup is required, so a layout missing any of these ids fails here instead of leaving a
   * null field.
   */
  @UiThread
  public TakePhotoActivity_ViewBinding(final TakePhotoActivity target, View source) {
    this.target = target;

    target.img_tip = Utils.findRequiredViewAsType(source, R.id.img_tip, "field 'img_tip'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_gallery, "method 'clickView'");
    galleryView = view;
    // These listeners debounce taps on their own, and clickView then applies its own one-second
    // throttle on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'clickView'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commitView, "method 'clickView'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'clickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePhotoActivity target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_tip = null;
    target.tabLayout = null;

    galleryView.setOnClickListener(null);
    galleryView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
