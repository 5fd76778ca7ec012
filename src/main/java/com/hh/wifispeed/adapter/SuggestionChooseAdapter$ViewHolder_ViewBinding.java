/*
 * Wires a SuggestionChooseAdapter.ViewHolder to the views of one inflated row. The constructor
 * looks up the text, check-mark image and divider by id and stores them in the holder, and unbind
 * clears them again.
 */
package com.hh.wifispeed.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hh.wifispeed.shibie.R;

public class SuggestionChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SuggestionChooseAdapter.ViewHolder target;

  @UiThread
  public SuggestionChooseAdapter$ViewHolder_ViewBinding(SuggestionChooseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view has another type, and the
    // quoted field name appears in the error.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.img_choose = Utils.findRequiredViewAsType(source, R.id.img_choose, "field 'img_choose'", ImageView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionChooseAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.img_choose = null;
    target.bottomLine = null;
  }
}
