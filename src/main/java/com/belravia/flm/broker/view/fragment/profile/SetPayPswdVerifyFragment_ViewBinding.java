/*
 * Connects SetPayPswdVerifyFragment's fields to views in a given root and routes clicks on the
 * send and next views to its onViewClicked, then undoes all of it in unbind.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class SetPayPswdVerifyFragment_ViewBinding<T extends SetPayPswdVerifyFragment> implements Unbinder {
  protected T target;

  private View verifyView;

  private View nextView;

  /**
   * Each lookup fails with an exception naming the quoted field if its id is missing, so the
   * layout must contain all four ids. The two clickable views are kept here so unbind can later
   * remove their listeners.
   */
  public SetPayPswdVerifyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClicked'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", TextView.class);
    verifyView = view;
    // The debouncing listener drops a repeated click that arrives before it re-enables, so a fast
    // double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhone = null;
    target.tvVerify = null;
    target.tvNext = null;
    target.edtCode = null;

    verifyView.setOnClickListener(null);
    verifyView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
