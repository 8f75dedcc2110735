/*
 * Looks up the list's RecyclerView and SwipeRefreshLayout in the inflated view and assigns them to
 * CommissionListFragment's bound fields. unbind nulls both fields and the stored target, and
 * throws IllegalStateException if it is called again after that.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class CommissionListFragment_ViewBinding<T extends CommissionListFragment> implements Unbinder {
    protected T target;

    public CommissionListFragment_ViewBinding(T target, View view) {
        this.target = target;
        // Throws, naming the quoted field, when the id is missing or the view is not of the
        // requested class.
        target.rvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(view, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    }

    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.rvList = null;
        t.srlRefresh = null;
        this.target = null;
    }
}
