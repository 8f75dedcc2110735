/*
 * Binds CustomerListFragment's list and swipe-refresh fields from the inflated layout;
 * findRequiredViewAsType throws if either view is missing or of another type. unbind clears both
 * fields, and calling it again throws.
 */
package com.belravia.flm.broker.view.fragment.customer;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class CustomerListFragment_ViewBinding<T extends CustomerListFragment> implements Unbinder {
  protected T target;

  public CustomerListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvCustomerListContainer = Utils.findRequiredViewAsType(source, R.id.rv_customer_list_container, "field 'rvCustomerListContainer'", RecyclerView.class);
    target.srlCustomerListContainer = Utils.findRequiredViewAsType(source, R.id.srl_customer_list_container, "field 'srlCustomerListContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared last, so this check catches a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rvCustomerListContainer = null;
    target.srlCustomerListContainer = null;
    this.target = null;
  }

}
