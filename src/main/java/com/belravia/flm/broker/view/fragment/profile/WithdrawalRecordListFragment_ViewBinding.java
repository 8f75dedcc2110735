/*
 * Connects a WithdrawalRecordListFragment to its layout by finding the RecyclerView and the
 * SwipeRefreshLayout by ID and storing them in the fragment, failing if either is missing. unbind
 * nulls both fields and the target, and throws if called a second time.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class WithdrawalRecordListFragment_ViewBinding<T extends WithdrawalRecordListFragment> implements Unbinder {
  protected T target;

  public WithdrawalRecordListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvList = null;
    target.srlRefresh = null;

    this.target = null;
  }
}
