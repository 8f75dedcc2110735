/*
 * Wires ChangePswdFragment's annotated fields to the views found in its inflated layout and routes
 * taps on the save button to onViewClicked. The constructor looks up each view by id and casts it
 * to the field's type. It keeps the save view so that unbind can later remove the click listener.
 * unbind clears every field, the listener and the target, and may run only once.
 */
package com.belravia.flm.broker.view.fragment.account;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class ChangePswdFragment_ViewBinding<T extends ChangePswdFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the listener from the same view it was set on.
   */
  private View saveView;

  public ChangePswdFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the layout lacks the id or the view
    // is of a different type.
    target.edtOldPswd = Utils.findRequiredViewAsType(source, R.id.edt_old_pswd, "field 'edtOldPswd'", EditText.class);
    target.lineOldPswd = Utils.findRequiredView(source, R.id.line_old_pswd, "field 'lineOldPswd'");
    target.edtNewPswd = Utils.findRequiredViewAsType(source, R.id.edt_new_pswd, "field 'edtNewPswd'", EditText.class);
    target.lineNewPswd = Utils.findRequiredView(source, R.id.line_new_pswd, "field 'lineNewPswd'");
    target.edtRepeatPswd = Utils.findRequiredViewAsType(source, R.id.edt_repeat_pswd, "field 'edtRepeatPswd'", EditText.class);
    target.lineRepeatPswd = Utils.findRequiredView(source, R.id.line_repeat_pswd, "field 'lineRepeatPswd'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so a double tap
    // on save triggers one validation and one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtOldPswd = null;
    target.lineOldPswd = null;
    target.edtNewPswd = null;
    target.lineNewPswd = null;
    target.edtRepeatPswd = null;
    target.lineRepeatPswd = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.toolBar = null;

    // Removing the listener stops the save view from keeping a path back to the fragment through
    // the anonymous listener.
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
