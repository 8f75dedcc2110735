/*
 * Connects the confirm TextView to WithDrawalApplySuccessDialog's tvConfirm field and routes its
 * debounced clicks to onViewClicked, which takes no view argument. unbind sets both the field and
 * the listener to null, and it can run only once.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class WithDrawalApplySuccessDialog_ViewBinding<T extends WithDrawalApplySuccessDialog> implements Unbinder {
  protected T target;

  private View tvConfirmView;

  public WithDrawalApplySuccessDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind again after it has cleared target throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvConfirm = null;

    // The listener captures target, so it is removed to release the dialog from the view.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    this.target = null;
  }
}
