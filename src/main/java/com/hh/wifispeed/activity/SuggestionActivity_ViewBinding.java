/*
 * Binds SuggestionActivity's views through ButterKnife. After the base binding runs, the
 * constructor fills the four view fields from the layout and routes taps on the commit view to
 * commit. unbind undoes both before it passes on to the base unbind.
 */
package com.hh.wifispeed.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hh.wifispeed.base.BaseActivity_ViewBinding;
import com.hh.wifispeed.shibie.R;

public class SuggestionActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared in unbind; a null value marks this binding as already released.
   */
  public SuggestionActivity target;

  /**
   * Kept so unbind can detach its click listener.
   */
  public View commitView;

  @UiThread
  public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.gv_question = Utils.findRequiredViewAsType(source, R.id.gv_question, "field 'gv_question'", GridView.class);
    target.gv_photo = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gv_photo'", GridView.class);
    target.tv_fontSize = Utils.findRequiredViewAsType(source, R.id.tv_fontSize, "field 'tv_fontSize'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'commit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit(v);
      }
    });
  }

  @Override
  public void unbind() {
    SuggestionActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.gv_question = null;
    target.gv_photo = null;
    target.tv_fontSize = null;

    commitView.setOnClickListener(null);
    commitView = null;

    super.unbind();
  }
}
