/*
 * Binds CustomerInfoFragment's annotated view fields from the inflated layout and wires the
 * show-all view's click to onViewClicked; unbind clears those fields and the listener, and a
 * second unbind throws.
 */
package com.belravia.flm.broker.view.fragment.customer;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class CustomerInfoFragment_ViewBinding<T extends CustomerInfoFragment> implements Unbinder {
  protected T target;

  private View showAllView;

  public CustomerInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvCustomerInfo = Utils.findRequiredViewAsType(source, R.id.rv_customer_info, "field 'rvCustomerInfo'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // One lookup serves both the tvShowAllRCMD field and the onViewClicked handler, and the view
    // is kept in showAllView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_show_all_rcmd, "field 'tvShowAllRCMD' and method 'onViewClicked'");
    target.tvShowAllRCMD = Utils.castView(view, R.id.tv_show_all_rcmd, "field 'tvShowAllRCMD'", TextView.class);
    showAllView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before its posted re-enable
    // runs, so a fast double tap calls onViewClicked once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rvCustomerInfo = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.tvShowAllRCMD = null;

    showAllView.setOnClickListener(null);
    showAllView = null;

    this.target = null;
  }

}
