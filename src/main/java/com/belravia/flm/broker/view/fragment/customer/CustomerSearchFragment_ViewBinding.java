/*
 * Connects CustomerSearchFragment's annotated fields and click handler to views in an inflated
 * layout. The constructor looks up each required id in source and assigns it to the matching
 * field. For the three clickable views it also installs a DebouncingOnClickListener that forwards
 * to onViewClicked, and keeps the view so unbind can remove the listener. unbind may run once
 * only; a second call throws because target is already null.
 */
package com.belravia.flm.broker.view.fragment.customer;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class CustomerSearchFragment_ViewBinding<T extends CustomerSearchFragment> implements Unbinder {
  protected T target;

  private View viewIvCustomerSearchBack;

  private View viewTvToSearchReally;

  private View viewTvCustomerSearch;

  /**
   * Each lookup fails with a message naming the field if the id is missing from source.
   */
  public CustomerSearchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_customer_search_back, "field 'ivCustomerSearchBack' and method 'onViewClicked'");
    target.ivCustomerSearchBack = Utils.castView(view, R.id.iv_customer_search_back, "field 'ivCustomerSearchBack'", ImageView.class);
    viewIvCustomerSearchBack = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_search_really, "field 'tvToSearchReally' and method 'onViewClicked'");
    target.tvToSearchReally = Utils.castView(view, R.id.tv_to_search_really, "field 'tvToSearchReally'", TextView.class);
    viewTvToSearchReally = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_search, "field 'tvCustomerSearch' and method 'onViewClicked'");
    target.tvCustomerSearch = Utils.castView(view, R.id.tv_customer_search, "field 'tvCustomerSearch'", TextView.class);
    viewTvCustomerSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views get field assignment only, with no click handling.
    target.llCustomerSearchBar = Utils.findRequiredViewAsType(source, R.id.ll_customer_search_bar, "field 'llCustomerSearchBar'", LinearLayout.class);
    target.rvCustomerSearch = Utils.findRequiredViewAsType(source, R.id.rv_customer_search, "field 'rvCustomerSearch'", RecyclerView.class);
    target.srlCustomerListContainer = Utils.findRequiredViewAsType(source, R.id.srl_customer_list_container, "field 'srlCustomerListContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled by the first call, which makes this check reject any repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCustomerSearchBack = null;
    target.tvToSearchReally = null;
    target.tvCustomerSearch = null;
    target.llCustomerSearchBar = null;
    target.rvCustomerSearch = null;
    target.srlCustomerListContainer = null;

    // Clearing the listeners removes the references from the views back to the fragment.
    viewIvCustomerSearchBack.setOnClickListener(null);
    viewIvCustomerSearchBack = null;
    viewTvToSearchReally.setOnClickListener(null);
    viewTvToSearchReally = null;
    viewTvCustomerSearch.setOnClickListener(null);
    viewTvCustomerSearch = null;
  }
}
