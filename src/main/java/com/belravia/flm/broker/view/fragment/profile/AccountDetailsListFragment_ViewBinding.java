/*
 * Finds the RecyclerView and SwipeRefreshLayout by id and assigns them to the fragment. unbind
 * clears both fields and throws IllegalStateException if called a second time.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class AccountDetailsListFragment_ViewBinding<T extends AccountDetailsListFragment> implements Unbinder {
    protected T target;

    public AccountDetailsListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled below, so this check turns a repeated unbind into an exception instead
        // of a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvList = null;
        target.srlRefresh = null;

        this.target = null;
    }
}
