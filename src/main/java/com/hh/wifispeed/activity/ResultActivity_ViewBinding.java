/*
 * Connects ResultActivity's layout to its fields. The constructor looks up each required view by
 * id, casts it and stores it in the activity, and sends img_back clicks through a debouncing
 * listener to clickView. unbind undoes this once by clearing the fields and the click listener,
 * and a second call throws.
 */
package com.hh.wifispeed.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.wifispeed.shibie.R;

public class ResultActivity_ViewBinding implements Unbinder {
  public ResultActivity target;

  public View viewImgBack;

  @UiThread
  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or its view has another type, so the
    // layout must keep these ids and view classes.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.ll_count = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'll_count'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'clickView'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
    // The three indicator slots keep this order, which populateResults and updatePageIndicator use
    // as indexes 0, 1 and 2.
    target.textViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'textViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the exception above.
    this.target = null;

    target.imageView = null;
    target.ll_count = null;
    target.viewPager = null;
    target.textViews = null;

    // Removing the listener stops later back taps from reaching an activity whose fields are now
    // null.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
