/*
 * Connects UpdateNickNameFragment's four fields to views in a given root and routes taps on the
 * save view to its no-argument onViewClicked; unbind reverses this.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class UpdateNickNameFragment_ViewBinding<T extends UpdateNickNameFragment> implements Unbinder {
  protected T target;

  private View saveView;

  /**
   * Any missing id throws an exception naming the quoted field.
   */
  public UpdateNickNameFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    // The handler takes no View, so the debounced listener calls it without passing the clicked
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.edtNickName = Utils.findRequiredViewAsType(source, R.id.edt_nick_name, "field 'edtNickName'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a second call because target was already cleared; after a first call all four
    // fields are null and the save view holds no listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvSave = null;
    target.toolBar = null;
    target.edtNickName = null;

    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
